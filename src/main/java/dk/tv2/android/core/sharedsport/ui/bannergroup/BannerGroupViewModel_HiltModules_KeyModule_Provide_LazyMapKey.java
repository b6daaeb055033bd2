/*
 * Holds the same key string as the BindsModule counterpart, here for KeyModule.provide, and keeps
 * the view model type referenced through a field.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

public final class BannerGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BannerGroupViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel";
}
