/*
 * Builds DeveloperModeViewModel instances for Dagger from an AdRepository and a
 * ServerEndpointRepository; create stores the two providers, and each get asks both for values and
 * hands them to newInstance, which calls the constructor.
 */
package dk.tv2.android.core.ui.mypage.developermode;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.repository.AdRepository;
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository;

public final class DeveloperModeViewModel_Factory implements Factory<DeveloperModeViewModel> {
  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<ServerEndpointRepository> serverEndpointRepositoryProvider;

  private DeveloperModeViewModel_Factory(Provider<AdRepository> adRepositoryProvider,
      Provider<ServerEndpointRepository> serverEndpointRepositoryProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.serverEndpointRepositoryProvider = serverEndpointRepositoryProvider;
  }

  @Override
  public DeveloperModeViewModel get() {
    // Providers are queried in constructor argument order on every call, so each call yields a new
    // view model, while sharing of the repositories depends on how their providers are scoped.
    return newInstance(adRepositoryProvider.get(), serverEndpointRepositoryProvider.get());
  }

  public static DeveloperModeViewModel_Factory create(
      Provider<AdRepository> adRepositoryProvider,
      Provider<ServerEndpointRepository> serverEndpointRepositoryProvider) {
    return new DeveloperModeViewModel_Factory(adRepositoryProvider, serverEndpointRepositoryProvider);
  }

  public static DeveloperModeViewModel newInstance(AdRepository adRepository,
      ServerEndpointRepository serverEndpointRepository) {
    return new DeveloperModeViewModel(adRepository, serverEndpointRepository);
  }
}
