/*
 * Builds SectionViewModel instances for Dagger from six providers. They cover the app environment,
 * the saved state, the section API, the resolve and podcast bridges, and the marketplace helper.
 * create stores them, and each get call reads every provider once and passes the results to
 * newInstance. newInstance calls the view model constructor in one fixed order. The providers are
 * the only state, and they are final and set once in the private constructor. Callers must
 * therefore go through create.
 */
package dk.tv2.nyhedscenter.sectionlist.section;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.common.network.AppEnvironment;
import dk.tv2.android.core.common.playstore.MarketplaceUtils;
import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi;
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;

public final class SectionViewModel_Factory implements Factory<SectionViewModel> {
  /**
   * Each field stays fixed after construction, so every view model built by this factory draws its
   * dependencies from the same six providers.
   */
  private final Provider<AppEnvironment> appEnvironmentProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SectionEditorialApi> sectionApiProvider;

  private final Provider<CoreResolveBridge> resolveBridgeProvider;

  private final Provider<MarketplaceUtils> marketplaceUtilsProvider;

  private final Provider<CorePodcastBridge> podcastBridgeProvider;

  private SectionViewModel_Factory(Provider<AppEnvironment> appEnvironmentProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SectionEditorialApi> sectionApiProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<MarketplaceUtils> marketplaceUtilsProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider) {
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sectionApiProvider = sectionApiProvider;
    this.resolveBridgeProvider = resolveBridgeProvider;
    this.marketplaceUtilsProvider = marketplaceUtilsProvider;
    this.podcastBridgeProvider = podcastBridgeProvider;
  }

  /**
   * Providers are read in constructor order on every call. For example, two get calls produce two
   * view models, and each gets its own SavedStateHandle from the provider. The other five
   * dependencies are shared only if their providers return the same object.
   */
  @Override
  public SectionViewModel get() {
    return newInstance(appEnvironmentProvider.get(), savedStateHandleProvider.get(), sectionApiProvider.get(), resolveBridgeProvider.get(), marketplaceUtilsProvider.get(), podcastBridgeProvider.get());
  }

  public static SectionViewModel_Factory create(
      Provider<AppEnvironment> appEnvironmentProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SectionEditorialApi> sectionApiProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<MarketplaceUtils> marketplaceUtilsProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider) {
    return new SectionViewModel_Factory(appEnvironmentProvider, savedStateHandleProvider, sectionApiProvider, resolveBridgeProvider, marketplaceUtilsProvider, podcastBridgeProvider);
  }

  /**
   * Builds a SectionViewModel from six already resolved values. The order must match the
   * SectionViewModel constructor: environment, saved state, section API, resolve bridge,
   * marketplace helper, podcast bridge.
   */
  public static SectionViewModel newInstance(AppEnvironment appEnvironment,
      SavedStateHandle savedStateHandle, SectionEditorialApi sectionApi,
      CoreResolveBridge resolveBridge, MarketplaceUtils marketplaceUtils,
      CorePodcastBridge podcastBridge) {
    return new SectionViewModel(appEnvironment, savedStateHandle, sectionApi, resolveBridge, marketplaceUtils, podcastBridge);
  }
}
