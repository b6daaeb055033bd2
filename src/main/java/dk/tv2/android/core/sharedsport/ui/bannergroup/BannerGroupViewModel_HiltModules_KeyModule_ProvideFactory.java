/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, boxing the constant true it returns.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

import dagger.internal.Factory;

public final class BannerGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BannerGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so create always returns the one shared instance built on first
    // access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BannerGroupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BannerGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BannerGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
