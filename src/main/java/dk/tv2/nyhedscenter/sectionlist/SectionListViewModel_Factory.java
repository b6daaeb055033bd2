/*
 * Builds SectionListViewModel instances for Dagger. create stores three providers. Each get call
 * reads a value from every provider and passes them to newInstance, which calls the view model
 * constructor in a fixed argument order.
 */
package dk.tv2.nyhedscenter.sectionlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;

public final class SectionListViewModel_Factory implements Factory<SectionListViewModel> {
  private final Provider<SectionEditorialApi> sectionApiProvider;

  private final Provider<CoreResolveBridge> resolveBridgeProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private SectionListViewModel_Factory(Provider<SectionEditorialApi> sectionApiProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.sectionApiProvider = sectionApiProvider;
    this.resolveBridgeProvider = resolveBridgeProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Every provider is read again on each call. Whether the API, bridge or login use case is shared
   * between view models therefore depends on each provider's own binding, not on this factory.
   */
  @Override
  public SectionListViewModel get() {
    return newInstance(sectionApiProvider.get(), resolveBridgeProvider.get(), loginUseCaseProvider.get());
  }

  public static SectionListViewModel_Factory create(
      Provider<SectionEditorialApi> sectionApiProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new SectionListViewModel_Factory(sectionApiProvider, resolveBridgeProvider, loginUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved. The arguments must stay in the
   * same order as the SectionListViewModel constructor parameters, or the call will no longer
   * compile.
   */
  public static SectionListViewModel newInstance(SectionEditorialApi sectionApi,
      CoreResolveBridge resolveBridge, LoginUseCase loginUseCase) {
    return new SectionListViewModel(sectionApi, resolveBridge, loginUseCase);
  }
}
