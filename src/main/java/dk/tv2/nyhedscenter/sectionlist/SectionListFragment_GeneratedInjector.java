/*
 * Declares the one method that hands a SectionListFragment instance its injected dependencies.
 */
package dk.tv2.nyhedscenter.sectionlist;

public interface SectionListFragment_GeneratedInjector {
  void injectSectionListFragment(SectionListFragment sectionListFragment);
}
