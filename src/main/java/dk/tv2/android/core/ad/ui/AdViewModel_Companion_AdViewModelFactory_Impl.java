/*
 * Implements the AdViewModel assisted factory by passing each create call to one
 * AdViewModel_Factory, which adds the injected dependencies. The static methods wrap a single
 * instance in a provider, so every get on that provider returns the same factory object.
 */
package dk.tv2.android.core.ad.ui;

import dagger.internal.InstanceFactory;

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView;

import javax.inject.Provider;

import kotlinx.collections.immutable.ImmutableMap;

public final class AdViewModel_Companion_AdViewModelFactory_Impl implements AdViewModel.Companion.AdViewModelFactory {
  private final AdViewModel_Factory delegateFactory;

  AdViewModel_Companion_AdViewModelFactory_Impl(AdViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdViewModel create(ImmutableMap<String, String> customTargeting,
      EditorialAdView editorialViewItem) {
    // The caller's targeting map and editorial view item pass straight through, while the
    // environment and use case come from the delegate's providers.
    return delegateFactory.get(customTargeting, editorialViewItem);
  }

  public static Provider<AdViewModel.Companion.AdViewModelFactory> create(
      AdViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AdViewModel_Companion_AdViewModelFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as the create overload above, but is typed to Dagger's internal Provider for
   * callers that take that type.
   */
  public static dagger.internal.Provider<AdViewModel.Companion.AdViewModelFactory> createFactoryProvider(
      AdViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AdViewModel_Companion_AdViewModelFactory_Impl(delegateFactory));
  }
}
