/*
 * Keeps the KeyModule entry's lazy key as the SectionListViewModel fully qualified class-name
 * string.
 */
package dk.tv2.nyhedscenter.sectionlist;

public final class SectionListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionListViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.sectionlist.SectionListViewModel";
}
