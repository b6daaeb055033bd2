/*
 * Declares the one method a component implements to inject a
 * NewsTeaserHomeScreenWidgetConfigurationFragment's members.
 */
package dk.tv2.nyhedscenter.widget;

public interface NewsTeaserHomeScreenWidgetConfigurationFragment_GeneratedInjector {
  void injectNewsTeaserHomeScreenWidgetConfigurationFragment(NewsTeaserHomeScreenWidgetConfigurationFragment newsTeaserHomeScreenWidgetConfigurationFragment);
}
