/*
 * Lets Dagger obtain a BannerGroupApi from SharedSportServiceModule. get takes a Retrofit from the
 * held provider and passes it, together with the stored module, to the static
 * provideBannerGroupApi, which calls the module's method. create pairs one module with one
 * provider, and that same module object is used on every get.
 */
package dk.tv2.android.core.sharedsport.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi;

import retrofit2.Retrofit;

public final class SharedSportServiceModule_ProvideBannerGroupApiFactory implements Factory<BannerGroupApi> {
  private final SharedSportServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SharedSportServiceModule_ProvideBannerGroupApiFactory(SharedSportServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerGroupApi get() {
    return provideBannerGroupApi(module, retrofitProvider.get());
  }

  public static SharedSportServiceModule_ProvideBannerGroupApiFactory create(
      SharedSportServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SharedSportServiceModule_ProvideBannerGroupApiFactory(module, retrofitProvider);
  }

  public static BannerGroupApi provideBannerGroupApi(SharedSportServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API fails here
    // rather than later at whoever uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerGroupApi(retrofit));
  }
}
