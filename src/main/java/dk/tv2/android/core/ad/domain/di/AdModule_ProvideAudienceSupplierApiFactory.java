/*
 * Supplies AudienceSupplierApi to Dagger by pulling Retrofit from a provider and passing it to the
 * module's provides method. A null result is rejected. The static provide method serves callers
 * that already hold a Retrofit instance.
 */
package dk.tv2.android.core.ad.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi;

import retrofit2.Retrofit;

public final class AdModule_ProvideAudienceSupplierApiFactory implements Factory<AudienceSupplierApi> {
  private final AdModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AdModule_ProvideAudienceSupplierApiFactory(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AudienceSupplierApi get() {
    // Nothing is cached here, so every get() reads Retrofit and asks the module for a fresh
    // service.
    return provideAudienceSupplierApi(module, retrofitProvider.get());
  }

  public static AdModule_ProvideAudienceSupplierApiFactory create(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AdModule_ProvideAudienceSupplierApiFactory(module, retrofitProvider);
  }

  public static AudienceSupplierApi provideAudienceSupplierApi(AdModule instance,
      Retrofit retrofit) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudienceSupplierApi(retrofit));
  }
}
