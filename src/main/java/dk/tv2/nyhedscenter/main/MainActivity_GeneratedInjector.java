/*
 * Lets the injection component fill in a MainActivity's injected dependencies.
 */
package dk.tv2.nyhedscenter.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
