/*
 * Supplies the AdDefinitionApiEditorial service to Dagger. Each get() takes a Retrofit instance
 * from its provider and hands it to the module's provides method. create() wires a factory, and
 * the static provide method lets callers that already hold a Retrofit skip the provider.
 */
package dk.tv2.android.core.ad.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial;

import retrofit2.Retrofit;

public final class AdModule_ProvideAdApiEditorialServiceFactory implements Factory<AdDefinitionApiEditorial> {
  private final AdModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AdModule_ProvideAdApiEditorialServiceFactory(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdDefinitionApiEditorial get() {
    // Retrofit is fetched on every call and the result is not cached here, so each get() builds a
    // new service unless scoping is applied elsewhere.
    return provideAdApiEditorialService(module, retrofitProvider.get());
  }

  public static AdModule_ProvideAdApiEditorialServiceFactory create(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AdModule_ProvideAdApiEditorialServiceFactory(module, retrofitProvider);
  }

  public static AdDefinitionApiEditorial provideAdApiEditorialService(AdModule instance,
      Retrofit retrofit) {
    // If the module method returns null, an exception is thrown instead of passing null to
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideAdApiEditorialService(retrofit));
  }
}
