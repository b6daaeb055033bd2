/*
 * Builds DeveloperModeRepository objects for Dagger. get asks the held provider for a
 * DeveloperModeApi and passes it to newInstance, which calls the repository constructor. create
 * wraps a provider in a new factory, and newInstance can be called directly when an API is already
 * at hand.
 */
package dk.tv2.android.core.login.domain.usecase.developerMode;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi;

public final class DeveloperModeRepository_Factory implements Factory<DeveloperModeRepository> {
  private final Provider<DeveloperModeApi> developerModeApiProvider;

  private DeveloperModeRepository_Factory(Provider<DeveloperModeApi> developerModeApiProvider) {
    this.developerModeApiProvider = developerModeApiProvider;
  }

  @Override
  public DeveloperModeRepository get() {
    // The provider is queried on every get, so whether repositories share one API depends on how
    // that provider is scoped, not on this factory.
    return newInstance(developerModeApiProvider.get());
  }

  public static DeveloperModeRepository_Factory create(
      Provider<DeveloperModeApi> developerModeApiProvider) {
    return new DeveloperModeRepository_Factory(developerModeApiProvider);
  }

  public static DeveloperModeRepository newInstance(DeveloperModeApi developerModeApi) {
    return new DeveloperModeRepository(developerModeApi);
  }
}
