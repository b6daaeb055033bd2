/*
 * Records the fully qualified class name used as the lazy key for BindsModule.bind, and keeps the
 * view model type referenced through a field.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

public final class BannerGroupViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static BannerGroupViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel";
}
