/*
 * Declares the one method that hands a SectionFragment instance its injected dependencies.
 */
package dk.tv2.nyhedscenter.sectionlist.section;

public interface SectionFragment_GeneratedInjector {
  void injectSectionFragment(SectionFragment sectionFragment);
}
