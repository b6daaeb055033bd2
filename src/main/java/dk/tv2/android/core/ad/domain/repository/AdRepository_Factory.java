/*
 * Builds AdRepository for Dagger from four providers: ad loader factory, editorial ad definition
 * API, ad data store and audience supplier API. create() stores the providers. get() resolves all
 * four at call time and passes them to the constructor. newInstance() does the same construction
 * for callers that already hold the resolved dependencies.
 */
package dk.tv2.android.core.ad.domain.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore;
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi;
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial;
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory;

public final class AdRepository_Factory implements Factory<AdRepository> {
  private final Provider<AdLoaderFactory> adLoaderFactoryProvider;

  private final Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider;

  private final Provider<AdDataStore> adDataStoreProvider;

  private final Provider<AudienceSupplierApi> audienceSupplierApiProvider;

  /**
   * Private so that construction goes through create(). The providers are only stored here and are
   * not resolved until get().
   */
  private AdRepository_Factory(Provider<AdLoaderFactory> adLoaderFactoryProvider,
      Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider,
      Provider<AdDataStore> adDataStoreProvider,
      Provider<AudienceSupplierApi> audienceSupplierApiProvider) {
    this.adLoaderFactoryProvider = adLoaderFactoryProvider;
    this.adDefinitionApiEditorialProvider = adDefinitionApiEditorialProvider;
    this.adDataStoreProvider = adDataStoreProvider;
    this.audienceSupplierApiProvider = audienceSupplierApiProvider;
  }

  @Override
  public AdRepository get() {
    // Each get() resolves all four providers and constructs a new AdRepository. Any sharing of
    // instances comes from how the providers themselves are scoped. The argument order must match
    // the AdRepository constructor.
    return newInstance(adLoaderFactoryProvider.get(), adDefinitionApiEditorialProvider.get(), adDataStoreProvider.get(), audienceSupplierApiProvider.get());
  }

  public static AdRepository_Factory create(Provider<AdLoaderFactory> adLoaderFactoryProvider,
      Provider<AdDefinitionApiEditorial> adDefinitionApiEditorialProvider,
      Provider<AdDataStore> adDataStoreProvider,
      Provider<AudienceSupplierApi> audienceSupplierApiProvider) {
    return new AdRepository_Factory(adLoaderFactoryProvider, adDefinitionApiEditorialProvider, adDataStoreProvider, audienceSupplierApiProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly, with no
   * provider lookup.
   */
  public static AdRepository newInstance(AdLoaderFactory adLoaderFactory,
      AdDefinitionApiEditorial adDefinitionApiEditorial, AdDataStore adDataStore,
      AudienceSupplierApi audienceSupplierApi) {
    return new AdRepository(adLoaderFactory, adDefinitionApiEditorial, adDataStore, audienceSupplierApi);
  }
}
