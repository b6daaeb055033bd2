/*
 * Entry point through which CoreDeveloperModeFragment's injected members are filled.
 */
package dk.tv2.nyhedscenter;

public interface CoreDeveloperModeFragment_GeneratedInjector {
  void injectCoreDeveloperModeFragment(CoreDeveloperModeFragment coreDeveloperModeFragment);
}
