/*
 * Adapts UpcomingMatchesViewModel_Factory to the UpcomingMatchesViewModelFactory interface, so
 * callers can build a view model for a urn known only at runtime while the API dependency still
 * comes from a provider.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpcomingMatchesViewModelFactory_Impl implements UpcomingMatchesViewModelFactory {
  private final UpcomingMatchesViewModel_Factory delegateFactory;

  UpcomingMatchesViewModelFactory_Impl(UpcomingMatchesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpcomingMatchesViewModel create(String urn) {
    return delegateFactory.get(urn);
  }

  /**
   * Both static methods wrap one new adapter in an InstanceFactory, so every lookup returns that
   * same adapter; they differ only in the provider type returned.
   */
  public static Provider<UpcomingMatchesViewModelFactory> create(
      UpcomingMatchesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UpcomingMatchesViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpcomingMatchesViewModelFactory> createFactoryProvider(
      UpcomingMatchesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UpcomingMatchesViewModelFactory_Impl(delegateFactory));
  }
}
