/*
 * Supplies KeyModule's marker for RegionViewModel as a Dagger factory. Both get and provide
 * forward to KeyModule.provide, which returns true.
 */
package dk.tv2.nyhedscenter.region;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegionViewModel_HiltModules.KeyModule.provide();
  }

  // Created on the first create call; every later call returns this same instance.
  private static final class InstanceHolder {
    static final RegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
