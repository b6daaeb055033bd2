/*
 * Exposes KeyModule's constant true for SectionViewModel as a Factory, and create returns one
 * shared instance.
 */
package dk.tv2.nyhedscenter.sectionlist.section;

import dagger.internal.Factory;

public final class SectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE once, on first access through create.
   */
  private static final class InstanceHolder {
    static final SectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
