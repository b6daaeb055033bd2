/*
 * Builds RegionDialogViewModel instances for Dagger from a core data store provider and a region
 * repository provider. The static create method wraps the two providers in a new factory. Each get
 * call reads both providers and hands the values to newInstance, data store first, and newInstance
 * calls the constructor.
 */
package dk.tv2.nyhedscenter.region;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.domain.data.datastore.CoreDataStore;
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegionDialogViewModel_Factory implements Factory<RegionDialogViewModel> {
  // Providers are stored so the data store and repository are fetched again on each get call
  // rather than once when the factory is built.
  private final Provider<CoreDataStore> coreDataStoreProvider;

  private final Provider<RegionRepository> regionRepositoryProvider;

  private RegionDialogViewModel_Factory(Provider<CoreDataStore> coreDataStoreProvider,
      Provider<RegionRepository> regionRepositoryProvider) {
    this.coreDataStoreProvider = coreDataStoreProvider;
    this.regionRepositoryProvider = regionRepositoryProvider;
  }

  @Override
  public RegionDialogViewModel get() {
    return newInstance(coreDataStoreProvider.get(), regionRepositoryProvider.get());
  }

  public static RegionDialogViewModel_Factory create(
      Provider<CoreDataStore> coreDataStoreProvider,
      Provider<RegionRepository> regionRepositoryProvider) {
    return new RegionDialogViewModel_Factory(coreDataStoreProvider, regionRepositoryProvider);
  }

  public static RegionDialogViewModel newInstance(CoreDataStore coreDataStore,
      RegionRepository regionRepository) {
    return new RegionDialogViewModel(coreDataStore, regionRepository);
  }
}
