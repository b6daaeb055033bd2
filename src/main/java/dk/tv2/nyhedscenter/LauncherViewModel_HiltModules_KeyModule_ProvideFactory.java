/*
 * Wraps KeyModule's constant true as a Dagger Boolean factory; create always returns the same
 * lazily built instance, and get delegates through provide.
 */
package dk.tv2.nyhedscenter;

import dagger.internal.Factory;

public final class LauncherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LauncherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LauncherViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the single instance until create is first called.
   */
  private static final class InstanceHolder {
    static final LauncherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LauncherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
