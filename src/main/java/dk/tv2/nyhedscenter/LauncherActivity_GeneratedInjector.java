/*
 * Entry point through which LauncherActivity's injected members are filled.
 */
package dk.tv2.nyhedscenter;

public interface LauncherActivity_GeneratedInjector {
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
