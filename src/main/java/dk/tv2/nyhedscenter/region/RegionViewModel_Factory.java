/*
 * Builds RegionViewModel instances for Dagger from a single region repository provider. The static
 * create method wraps the provider in a new factory. Each get call reads the provider and passes
 * the repository to newInstance, which calls the constructor.
 */
package dk.tv2.nyhedscenter.region;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegionViewModel_Factory implements Factory<RegionViewModel> {
  private final Provider<RegionRepository> regionRepositoryProvider;

  private RegionViewModel_Factory(Provider<RegionRepository> regionRepositoryProvider) {
    this.regionRepositoryProvider = regionRepositoryProvider;
  }

  @Override
  public RegionViewModel get() {
    return newInstance(regionRepositoryProvider.get());
  }

  public static RegionViewModel_Factory create(
      Provider<RegionRepository> regionRepositoryProvider) {
    return new RegionViewModel_Factory(regionRepositoryProvider);
  }

  public static RegionViewModel newInstance(RegionRepository regionRepository) {
    return new RegionViewModel(regionRepository);
  }
}
