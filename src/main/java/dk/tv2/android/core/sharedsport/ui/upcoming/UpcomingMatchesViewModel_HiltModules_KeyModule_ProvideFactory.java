/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean; get and provide both delegate
 * to KeyModule.provide, and create returns one lazily built shared factory.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming;

import dagger.internal.Factory;

public final class UpcomingMatchesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpcomingMatchesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpcomingMatchesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpcomingMatchesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpcomingMatchesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
