/*
 * Keeps the BindsModule lazy map key for SectionDeveloperViewModel as its fully qualified
 * class-name string.
 */
package dk.tv2.nyhedscenter.sectionlist.developer;

public final class SectionDeveloperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SectionDeveloperViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel";
}
