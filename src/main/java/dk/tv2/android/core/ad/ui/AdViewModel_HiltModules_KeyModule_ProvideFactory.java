/*
 * Supplies the true value for the KeyModule map entry. create returns one shared instance kept in
 * a nested holder class, which the JVM initialises on first access.
 */
package dk.tv2.android.core.ad.ui;

import dagger.internal.Factory;

public final class AdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method, which always returns true.
   */
  public static boolean provide() {
    return AdViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
