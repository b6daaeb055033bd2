/*
 * Holds the class-name string that keys the BindsModule map entry for UpcomingMatchesViewModel.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming;

public final class UpcomingMatchesViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel";

  static UpcomingMatchesViewModel keepFieldType;
}
