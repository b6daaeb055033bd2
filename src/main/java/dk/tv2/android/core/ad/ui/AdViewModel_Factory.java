/*
 * Builds AdViewModel instances by pairing two caller-supplied values with an AppEnvironment and an
 * AdUseCase taken from providers at call time. The assisted factory implementation holds one
 * instance of this class and calls get for each view model, and newInstance is the plain
 * constructor call on that path.
 */
package dk.tv2.android.core.ad.ui;

import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView;
import dk.tv2.android.core.ad.domain.usecase.AdUseCase;
import dk.tv2.android.core.common.network.AppEnvironment;

import kotlinx.collections.immutable.ImmutableMap;

public final class AdViewModel_Factory {
  private final Provider<AppEnvironment> appEnvironmentProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private AdViewModel_Factory(Provider<AppEnvironment> appEnvironmentProvider,
      Provider<AdUseCase> adUseCaseProvider) {
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.adUseCaseProvider = adUseCaseProvider;
  }

  public AdViewModel get(ImmutableMap<String, String> customTargeting,
      EditorialAdView editorialViewItem) {
    // Both providers are queried on each call rather than once at construction, so this class
    // caches nothing between view models.
    return newInstance(customTargeting, editorialViewItem, appEnvironmentProvider.get(), adUseCaseProvider.get());
  }

  public static AdViewModel_Factory create(Provider<AppEnvironment> appEnvironmentProvider,
      Provider<AdUseCase> adUseCaseProvider) {
    return new AdViewModel_Factory(appEnvironmentProvider, adUseCaseProvider);
  }

  /**
   * The argument order must match AdViewModel's constructor: the two caller-supplied values first,
   * then the environment and the use case.
   */
  public static AdViewModel newInstance(ImmutableMap<String, String> customTargeting,
      EditorialAdView editorialViewItem, AppEnvironment appEnvironment, AdUseCase adUseCase) {
    return new AdViewModel(customTargeting, editorialViewItem, appEnvironment, adUseCase);
  }
}
