/*
 * Implements BannerGroupViewModelFactory by forwarding each urn to BannerGroupViewModel_Factory,
 * which pairs it with an injected BannerGroupApi.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BannerGroupViewModelFactory_Impl implements BannerGroupViewModelFactory {
  private final BannerGroupViewModel_Factory delegateFactory;

  BannerGroupViewModelFactory_Impl(BannerGroupViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BannerGroupViewModel create(String urn) {
    return delegateFactory.get(urn);
  }

  /**
   * Both static methods wrap one new instance in an InstanceFactory, so every get on the returned
   * provider yields that same object; they differ only in the Provider interface they return.
   */
  public static Provider<BannerGroupViewModelFactory> create(
      BannerGroupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BannerGroupViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BannerGroupViewModelFactory> createFactoryProvider(
      BannerGroupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BannerGroupViewModelFactory_Impl(delegateFactory));
  }
}
