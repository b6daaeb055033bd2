/*
 * Injects the fragment's appEnvironment field with a lazy handle instead of a resolved value:
 * injectMembers wraps the provider with DoubleCheck.lazy, so the AppEnvironment is fetched on the
 * first get and then reused by that handle. create builds the injector from a provider, and
 * injectAppEnvironment can also be called directly with any Lazy.
 */
package dk.tv2.nyhedscenter.widget;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dk.tv2.android.core.common.network.AppEnvironment;

public final class NewsTeaserHomeScreenWidgetConfigurationFragment_MembersInjector implements MembersInjector<NewsTeaserHomeScreenWidgetConfigurationFragment> {
  private final Provider<AppEnvironment> appEnvironmentProvider;

  private NewsTeaserHomeScreenWidgetConfigurationFragment_MembersInjector(
      Provider<AppEnvironment> appEnvironmentProvider) {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  @Override
  public void injectMembers(NewsTeaserHomeScreenWidgetConfigurationFragment instance) {
    injectAppEnvironment(instance, DoubleCheck.lazy(appEnvironmentProvider));
  }

  public static MembersInjector<NewsTeaserHomeScreenWidgetConfigurationFragment> create(
      Provider<AppEnvironment> appEnvironmentProvider) {
    return new NewsTeaserHomeScreenWidgetConfigurationFragment_MembersInjector(appEnvironmentProvider);
  }

  public static void injectAppEnvironment(
      NewsTeaserHomeScreenWidgetConfigurationFragment instance,
      Lazy<AppEnvironment> appEnvironment) {
    // The field is assigned directly, so it must stay visible to this package, not private.
    instance.appEnvironment = appEnvironment;
  }
}
