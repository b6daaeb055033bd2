/*
 * Exposes the constant true from KeyModule.provide as a Factory, and create always returns one
 * shared instance.
 */
package dk.tv2.nyhedscenter.sectionlist;

import dagger.internal.Factory;

public final class SectionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation builds INSTANCE once, on the first create call, so no explicit locking is
   * needed.
   */
  private static final class InstanceHolder {
    static final SectionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
