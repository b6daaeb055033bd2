/*
 * Holds the string key naming RegionDialogViewModel for BindsModule's lazy class key.
 */
package dk.tv2.nyhedscenter.region;

public final class RegionDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static RegionDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.region.RegionDialogViewModel";
}
