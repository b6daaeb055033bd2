/*
 * Builds CorePodcastBridgeViewModel instances for Dagger from seven dependencies covering audio
 * playback, login, podcast bridging, view resolution and the podcast repository. create captures
 * one provider per dependency, get asks each provider for a value in turn, and newInstance passes
 * the values to the view model constructor in the same fixed order. Nothing is cached by this
 * class, so each get yields a new view model.
 */
package dk.tv2.android.core.ui.podcastlist.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository;
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler;
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge;
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources;

public final class CorePodcastBridgeViewModel_Factory implements Factory<CorePodcastBridgeViewModel> {
  private final Provider<FreeAudioPlaybackServiceHandler> playbackServiceHandlerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CorePodcastBridge> podcastBridgeProvider;

  private final Provider<CoreResolveBridge> coreResolveBridgeProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<LoginFeatureBridge> loginFeatureBridgeProvider;

  private final Provider<LoginFeatureResources> loginFeatureResourcesProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory; the seven
   * providers are stored unchanged and may be asked many times.
   */
  private CorePodcastBridgeViewModel_Factory(
      Provider<FreeAudioPlaybackServiceHandler> playbackServiceHandlerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider,
      Provider<CoreResolveBridge> coreResolveBridgeProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<LoginFeatureBridge> loginFeatureBridgeProvider,
      Provider<LoginFeatureResources> loginFeatureResourcesProvider) {
    this.playbackServiceHandlerProvider = playbackServiceHandlerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.podcastBridgeProvider = podcastBridgeProvider;
    this.coreResolveBridgeProvider = coreResolveBridgeProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.loginFeatureBridgeProvider = loginFeatureBridgeProvider;
    this.loginFeatureResourcesProvider = loginFeatureResourcesProvider;
  }

  @Override
  public CorePodcastBridgeViewModel get() {
    // Each provider is asked once per call, in the order playback handler, login use case, podcast
    // bridge, resolve bridge, repository, login bridge, login resources; a provider that throws
    // stops construction before any view model exists.
    return newInstance(playbackServiceHandlerProvider.get(), loginUseCaseProvider.get(), podcastBridgeProvider.get(), coreResolveBridgeProvider.get(), podcastRepositoryProvider.get(), loginFeatureBridgeProvider.get(), loginFeatureResourcesProvider.get());
  }

  /**
   * Parameters are positional and mirror the constructor and newInstance order, so callers must
   * pass providers in exactly this sequence.
   */
  public static CorePodcastBridgeViewModel_Factory create(
      Provider<FreeAudioPlaybackServiceHandler> playbackServiceHandlerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CorePodcastBridge> podcastBridgeProvider,
      Provider<CoreResolveBridge> coreResolveBridgeProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<LoginFeatureBridge> loginFeatureBridgeProvider,
      Provider<LoginFeatureResources> loginFeatureResourcesProvider) {
    return new CorePodcastBridgeViewModel_Factory(playbackServiceHandlerProvider, loginUseCaseProvider, podcastBridgeProvider, coreResolveBridgeProvider, podcastRepositoryProvider, loginFeatureBridgeProvider, loginFeatureResourcesProvider);
  }

  /**
   * Direct construction path that skips providers; argument order must match the view model
   * constructor, and since all seven parameter types differ, a reordered call fails to compile
   * rather than swapping values.
   */
  public static CorePodcastBridgeViewModel newInstance(
      FreeAudioPlaybackServiceHandler playbackServiceHandler, LoginUseCase loginUseCase,
      CorePodcastBridge podcastBridge, CoreResolveBridge coreResolveBridge,
      PodcastRepository podcastRepository, LoginFeatureBridge loginFeatureBridge,
      LoginFeatureResources loginFeatureResources) {
    return new CorePodcastBridgeViewModel(playbackServiceHandler, loginUseCase, podcastBridge, coreResolveBridge, podcastRepository, loginFeatureBridge, loginFeatureResources);
  }
}
