/*
 * Fills three fields of a FreeAudioPlaybackService from Dagger providers, for fields the service
 * cannot receive through its constructor. create captures one provider each for the player, the
 * notification manager and the service handler. injectMembers pulls one value from each and hands
 * it to a static setter that assigns the matching field directly. Each setter only performs that
 * assignment, so it can also be called on its own with a value obtained elsewhere.
 */
package dk.tv2.android.core.player.service.minifiedplayer;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dk.tv2.android.core.player.service.minifiedplayer.notification.FreeAudioNotificationManager;

import javax.inject.Named;

public final class FreeAudioPlaybackService_MembersInjector implements MembersInjector<FreeAudioPlaybackService> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<FreeAudioNotificationManager> notificationManagerProvider;

  private final Provider<FreeAudioPlaybackServiceHandler> serviceHandlerProvider;

  private FreeAudioPlaybackService_MembersInjector(Provider<ExoPlayer> playerProvider,
      Provider<FreeAudioNotificationManager> notificationManagerProvider,
      Provider<FreeAudioPlaybackServiceHandler> serviceHandlerProvider) {
    this.playerProvider = playerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.serviceHandlerProvider = serviceHandlerProvider;
  }

  public static MembersInjector<FreeAudioPlaybackService> create(
      Provider<ExoPlayer> playerProvider,
      Provider<FreeAudioNotificationManager> notificationManagerProvider,
      Provider<FreeAudioPlaybackServiceHandler> serviceHandlerProvider) {
    return new FreeAudioPlaybackService_MembersInjector(playerProvider, notificationManagerProvider, serviceHandlerProvider);
  }

  @Override
  public void injectMembers(FreeAudioPlaybackService instance) {
    // Each provider is queried once per injection, in the order player, notification manager,
    // service handler; if one of them throws, the fields after it are left unassigned.
    injectPlayer(instance, playerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectServiceHandler(instance, serviceHandlerProvider.get());
  }

  /**
   * The qualifier ties this field to the ExoPlayer binding named mediaPlayer, so the player comes
   * from that binding and not from an unqualified ExoPlayer.
   */
  @Named("mediaPlayer")
  public static void injectPlayer(FreeAudioPlaybackService instance, ExoPlayer player) {
    instance.player = player;
  }

  public static void injectNotificationManager(FreeAudioPlaybackService instance,
      FreeAudioNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectServiceHandler(FreeAudioPlaybackService instance,
      FreeAudioPlaybackServiceHandler serviceHandler) {
    instance.serviceHandler = serviceHandler;
  }
}
