/*
 * Builds BannerGroupViewModel objects from a urn given by the caller plus a BannerGroupApi taken
 * from the held provider.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi;

public final class BannerGroupViewModel_Factory {
  private final Provider<BannerGroupApi> bannerGroupApiProvider;

  private BannerGroupViewModel_Factory(Provider<BannerGroupApi> bannerGroupApiProvider) {
    this.bannerGroupApiProvider = bannerGroupApiProvider;
  }

  /**
   * The urn arrives with each call, while the API is looked up from the provider every time, so
   * two calls with the same urn still build two separate view models.
   */
  public BannerGroupViewModel get(String urn) {
    return newInstance(urn, bannerGroupApiProvider.get());
  }

  public static BannerGroupViewModel_Factory create(
      Provider<BannerGroupApi> bannerGroupApiProvider) {
    return new BannerGroupViewModel_Factory(bannerGroupApiProvider);
  }

  public static BannerGroupViewModel newInstance(String urn, BannerGroupApi bannerGroupApi) {
    return new BannerGroupViewModel(urn, bannerGroupApi);
  }
}
