/*
 * Builds MainViewModel instances for Dagger from four providers: a login use case, a podcast
 * bridge, a bottom-navigation bridge and a resolve bridge. The static create method stores the
 * providers in a new factory. Each get call then reads every provider and passes the values to
 * newInstance in that fixed order, and newInstance calls the MainViewModel constructor. Callers
 * that already hold the four dependencies can call newInstance directly and skip the providers.
 */
package dk.tv2.nyhedscenter.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationBridge;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Providers are kept instead of resolved values, so each dependency is looked up only when get
  // runs, not when the factory is built.
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CorePodcastBridge> podcastBridgeProvider;

  private final Provider<CoreBottomNavigationBridge> bottomNavigationBridgeProvider;

  private final Provider<CoreResolveBridge> resolveBridgeProvider;

  private MainViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider,
      Provider<CoreBottomNavigationBridge> bottomNavigationBridgeProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.podcastBridgeProvider = podcastBridgeProvider;
    this.bottomNavigationBridgeProvider = bottomNavigationBridgeProvider;
    this.resolveBridgeProvider = resolveBridgeProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(loginUseCaseProvider.get(), podcastBridgeProvider.get(), bottomNavigationBridgeProvider.get(), resolveBridgeProvider.get());
  }

  public static MainViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider,
      Provider<CoreBottomNavigationBridge> bottomNavigationBridgeProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider) {
    return new MainViewModel_Factory(loginUseCaseProvider, podcastBridgeProvider, bottomNavigationBridgeProvider, resolveBridgeProvider);
  }

  public static MainViewModel newInstance(LoginUseCase loginUseCase,
      CorePodcastBridge podcastBridge, CoreBottomNavigationBridge bottomNavigationBridge,
      CoreResolveBridge resolveBridge) {
    return new MainViewModel(loginUseCase, podcastBridge, bottomNavigationBridge, resolveBridge);
  }
}
