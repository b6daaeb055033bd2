/*
 * Builds AdUseCase for Dagger from providers of AdRepository, AppEnvironment and Android
 * Resources. get() resolves the three providers in constructor order and returns a new instance on
 * each call. newInstance() offers the same construction when the dependencies are already
 * available.
 */
package dk.tv2.android.core.ad.domain.usecase;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.repository.AdRepository;
import dk.tv2.android.core.common.network.AppEnvironment;

public final class AdUseCase_Factory implements Factory<AdUseCase> {
  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<AppEnvironment> appEnvironmentProvider;

  private final Provider<Resources> resourcesProvider;

  private AdUseCase_Factory(Provider<AdRepository> adRepositoryProvider,
      Provider<AppEnvironment> appEnvironmentProvider, Provider<Resources> resourcesProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AdUseCase get() {
    // Providers are read on every call, so each AdUseCase receives whatever instances the
    // providers hand out at that moment.
    return newInstance(adRepositoryProvider.get(), appEnvironmentProvider.get(), resourcesProvider.get());
  }

  public static AdUseCase_Factory create(Provider<AdRepository> adRepositoryProvider,
      Provider<AppEnvironment> appEnvironmentProvider, Provider<Resources> resourcesProvider) {
    return new AdUseCase_Factory(adRepositoryProvider, appEnvironmentProvider, resourcesProvider);
  }

  public static AdUseCase newInstance(AdRepository adRepository, AppEnvironment appEnvironment,
      Resources resources) {
    // Argument order follows the AdUseCase constructor: repository, environment, then resources.
    return new AdUseCase(adRepository, appEnvironment, resources);
  }
}
