/*
 * Supplies the AdViewModel class name as the lazy key for the factory binding.
 */
package dk.tv2.android.core.ad.ui;

public final class AdViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static AdViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.android.core.ad.ui.AdViewModel";
}
