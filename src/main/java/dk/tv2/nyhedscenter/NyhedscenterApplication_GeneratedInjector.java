/*
 * Entry point through which NyhedscenterApplication's injected members are filled.
 */
package dk.tv2.nyhedscenter;

public interface NyhedscenterApplication_GeneratedInjector {
  void injectNyhedscenterApplication(NyhedscenterApplication nyhedscenterApplication);
}
