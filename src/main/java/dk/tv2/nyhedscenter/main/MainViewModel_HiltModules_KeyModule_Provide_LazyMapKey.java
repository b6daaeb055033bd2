/*
 * Pairs KeyModule's lazy key string with a field that references MainViewModel.
 */
package dk.tv2.nyhedscenter.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.main.MainViewModel";
}
