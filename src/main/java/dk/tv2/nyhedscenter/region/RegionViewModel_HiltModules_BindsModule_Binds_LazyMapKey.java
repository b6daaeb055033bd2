/*
 * Holds the string key naming RegionViewModel for BindsModule's lazy class key.
 */
package dk.tv2.nyhedscenter.region;

public final class RegionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static RegionViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.region.RegionViewModel";
}
