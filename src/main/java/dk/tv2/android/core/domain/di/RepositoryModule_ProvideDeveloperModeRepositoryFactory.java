/*
 * Produces a DeveloperModeRepository by handing a DeveloperModeApi from its provider to
 * RepositoryModule's provideDeveloperModeRepository. The factory stores the module and the
 * provider when it is created, does the lookup on each get, and the static method guards against a
 * null result.
 */
package dk.tv2.android.core.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi;
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository;

public final class RepositoryModule_ProvideDeveloperModeRepositoryFactory implements Factory<DeveloperModeRepository> {
  private final RepositoryModule module;

  private final Provider<DeveloperModeApi> developerModeApiProvider;

  private RepositoryModule_ProvideDeveloperModeRepositoryFactory(RepositoryModule module,
      Provider<DeveloperModeApi> developerModeApiProvider) {
    this.module = module;
    this.developerModeApiProvider = developerModeApiProvider;
  }

  @Override
  public DeveloperModeRepository get() {
    // The API is fetched here and not in the constructor, so its provider is not consulted until a
    // repository is requested, and it is consulted again on every request.
    return provideDeveloperModeRepository(module, developerModeApiProvider.get());
  }

  public static RepositoryModule_ProvideDeveloperModeRepositoryFactory create(
      RepositoryModule module, Provider<DeveloperModeApi> developerModeApiProvider) {
    return new RepositoryModule_ProvideDeveloperModeRepositoryFactory(module, developerModeApiProvider);
  }

  public static DeveloperModeRepository provideDeveloperModeRepository(RepositoryModule instance,
      DeveloperModeApi developerModeApi) {
    // A null returned by the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperModeRepository(developerModeApi));
  }
}
