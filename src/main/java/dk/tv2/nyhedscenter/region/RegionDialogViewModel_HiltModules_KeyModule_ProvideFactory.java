/*
 * Supplies KeyModule's marker for RegionDialogViewModel as a Dagger factory. Both get and provide
 * return the result of KeyModule.provide, which is true.
 */
package dk.tv2.nyhedscenter.region;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegionDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegionDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegionDialogViewModel_HiltModules.KeyModule.provide();
  }

  // The holder creates the one shared factory on the first create call, and class initialization
  // runs only once even with concurrent callers.
  private static final class InstanceHolder {
    static final RegionDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
