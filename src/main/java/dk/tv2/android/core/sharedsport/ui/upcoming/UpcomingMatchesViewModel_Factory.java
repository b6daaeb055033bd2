/*
 * Builds UpcomingMatchesViewModel objects by pairing a caller-supplied urn with an
 * UpcomingMatchesApi taken from a provider; because get needs the urn, this class has no
 * argument-free get.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming;

import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi;

public final class UpcomingMatchesViewModel_Factory {
  private final Provider<UpcomingMatchesApi> upcomingMatchesApiProvider;

  private UpcomingMatchesViewModel_Factory(Provider<UpcomingMatchesApi> upcomingMatchesApiProvider) {
    this.upcomingMatchesApiProvider = upcomingMatchesApiProvider;
  }

  /**
   * The API is fetched from the provider on every call, so whether view models share one API
   * depends on that provider's scope.
   */
  public UpcomingMatchesViewModel get(String urn) {
    return newInstance(urn, upcomingMatchesApiProvider.get());
  }

  public static UpcomingMatchesViewModel_Factory create(
      Provider<UpcomingMatchesApi> upcomingMatchesApiProvider) {
    return new UpcomingMatchesViewModel_Factory(upcomingMatchesApiProvider);
  }

  public static UpcomingMatchesViewModel newInstance(String urn,
      UpcomingMatchesApi upcomingMatchesApi) {
    return new UpcomingMatchesViewModel(urn, upcomingMatchesApi);
  }
}
