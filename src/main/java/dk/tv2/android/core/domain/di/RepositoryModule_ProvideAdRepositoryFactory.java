/*
 * Builds an AdRepository by taking an ad loader factory, an editorial ad definition API, an ad
 * data store and an audience supplier API from their providers and passing them to
 * RepositoryModule's provideAdRepository. create captures the module and the providers once, and
 * each get then fetches the four dependencies and calls the module. The static provideAdRepository
 * rejects a null result, so a module method that returns null fails here rather than where the
 * repository is used.
 */
package dk.tv2.android.core.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore;
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi;
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial;
import dk.tv2.android.core.ad.domain.repository.AdRepository;
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory;

public final class RepositoryModule_ProvideAdRepositoryFactory implements Factory<AdRepository> {
  /**
   * The module instance whose provideAdRepository method does the actual construction; the same
   * instance is reused for every get.
   */
  private final RepositoryModule module;

  private final Provider<AdLoaderFactory> adLoaderFactoryProvider;

  private final Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider;

  private final Provider<AdDataStore> adDataStoreProvider;

  private final Provider<AudienceSupplierApi> audienceSupplierApiProvider;

  private RepositoryModule_ProvideAdRepositoryFactory(RepositoryModule module,
      Provider<AdLoaderFactory> adLoaderFactoryProvider,
      Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider,
      Provider<AdDataStore> adDataStoreProvider,
      Provider<AudienceSupplierApi> audienceSupplierApiProvider) {
    this.module = module;
    this.adLoaderFactoryProvider = adLoaderFactoryProvider;
    this.adDefinitionApiEditorialProvider = adDefinitionApiEditorialProvider;
    this.adDataStoreProvider = adDataStoreProvider;
    this.audienceSupplierApiProvider = audienceSupplierApiProvider;
  }

  @Override
  public AdRepository get() {
    // Providers are read in the order of the module method's parameters, and the module is called
    // again on each get, because this factory keeps no repository between calls.
    return provideAdRepository(module, adLoaderFactoryProvider.get(), adDefinitionApiEditorialProvider.get(), adDataStoreProvider.get(), audienceSupplierApiProvider.get());
  }

  public static RepositoryModule_ProvideAdRepositoryFactory create(RepositoryModule module,
      Provider<AdLoaderFactory> adLoaderFactoryProvider,
      Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider,
      Provider<AdDataStore> adDataStoreProvider,
      Provider<AudienceSupplierApi> audienceSupplierApiProvider) {
    // The constructor is private, so callers must go through create to get a factory.
    return new RepositoryModule_ProvideAdRepositoryFactory(module, adLoaderFactoryProvider, adDefinitionApiEditorialProvider, adDataStoreProvider, audienceSupplierApiProvider);
  }

  public static AdRepository provideAdRepository(RepositoryModule instance,
      AdLoaderFactory adLoaderFactory, AdDefinitionApiEditorial adDefinitionApiEditorial,
      AdDataStore adDataStore, AudienceSupplierApi audienceSupplierApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of handing null on to dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideAdRepository(adLoaderFactory, adDefinitionApiEditorial, adDataStore, audienceSupplierApi));
  }
}
