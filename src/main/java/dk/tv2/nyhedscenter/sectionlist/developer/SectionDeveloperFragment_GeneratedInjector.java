/*
 * Declares the one method that hands a SectionDeveloperFragment instance its injected
 * dependencies.
 */
package dk.tv2.nyhedscenter.sectionlist.developer;

public interface SectionDeveloperFragment_GeneratedInjector {
  void injectSectionDeveloperFragment(SectionDeveloperFragment sectionDeveloperFragment);
}
