/*
 * Exposes the module's provideSportSectionApi as a Dagger factory of UllrSectionApi. On each get,
 * a Retrofit is taken from the provider and handed with the stored module to the static helper,
 * which calls the module method. The helper can also be called directly with any module and
 * Retrofit.
 */
package dk.tv2.android.core.sharedsport.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi;

import retrofit2.Retrofit;

public final class SharedSportServiceModule_ProvideSportSectionApiFactory implements Factory<UllrSectionApi> {
  private final SharedSportServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SharedSportServiceModule_ProvideSportSectionApiFactory(SharedSportServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UllrSectionApi get() {
    return provideSportSectionApi(module, retrofitProvider.get());
  }

  public static SharedSportServiceModule_ProvideSportSectionApiFactory create(
      SharedSportServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SharedSportServiceModule_ProvideSportSectionApiFactory(module, retrofitProvider);
  }

  public static UllrSectionApi provideSportSectionApi(SharedSportServiceModule instance,
      Retrofit retrofit) {
    // A null result from the module method is rejected by checkNotNullFromProvides with an
    // exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSportSectionApi(retrofit));
  }
}
