/*
 * Produces a TourRadioApi for Dagger by delegating to
 * SharedSportServiceModule.provideTourRadioApi. get takes a fresh Retrofit from the held provider
 * and passes it with the stored module to the static helper. create builds a new factory each time
 * it is called and keeps no cache of the APIs it produces.
 */
package dk.tv2.android.core.sharedsport.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.TourRadioApi;

import retrofit2.Retrofit;

public final class SharedSportServiceModule_ProvideTourRadioApiFactory implements Factory<TourRadioApi> {
  private final SharedSportServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SharedSportServiceModule_ProvideTourRadioApiFactory(SharedSportServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TourRadioApi get() {
    return provideTourRadioApi(module, retrofitProvider.get());
  }

  public static SharedSportServiceModule_ProvideTourRadioApiFactory create(
      SharedSportServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SharedSportServiceModule_ProvideTourRadioApiFactory(module, retrofitProvider);
  }

  public static TourRadioApi provideTourRadioApi(SharedSportServiceModule instance,
      Retrofit retrofit) {
    // If the module method yields null, checkNotNullFromProvides throws, so callers of get never
    // receive a null TourRadioApi.
    return Preconditions.checkNotNullFromProvides(instance.provideTourRadioApi(retrofit));
  }
}
