/*
 * Holds the class-name string that keys LauncherViewModel's KeyModule map entry.
 */
package dk.tv2.nyhedscenter;

public final class LauncherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.tv2.nyhedscenter.LauncherViewModel";

  static LauncherViewModel keepFieldType;
}
