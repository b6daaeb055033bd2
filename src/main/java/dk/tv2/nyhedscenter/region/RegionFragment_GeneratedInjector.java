/*
 * Lets the injection component fill in a RegionFragment's injected dependencies.
 */
package dk.tv2.nyhedscenter.region;

public interface RegionFragment_GeneratedInjector {
  void injectRegionFragment(RegionFragment regionFragment);
}
