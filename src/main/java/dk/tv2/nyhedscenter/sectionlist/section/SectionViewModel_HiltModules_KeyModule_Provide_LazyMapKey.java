/*
 * Keeps the KeyModule lazy map key for SectionViewModel as its fully qualified class-name string.
 */
package dk.tv2.nyhedscenter.sectionlist.section;

public final class SectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel";
}
