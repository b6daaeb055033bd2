/*
 * startNotificationService first builds a PlayerNotificationManager bound to the session and the
 * injected player. It then puts the service in the foreground with a minimal notification. Both
 * notifications use NOTIFICATION_ID, so they take one notification slot. Each start replaces the
 * previous manager after detaching it from the player. The text, tap action and icon come from
 * DescriptionAdapter, which reads the player's current metadata on each update.
 */
package dk.tv2.android.core.player.service.minifiedplayer.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerNotificationManager
import dk.tv2.android.core.editorial.R

/**
 * The media notification of the audio service: title, play/pause and skip buttons for the shared
 * player, opening the session activity when tapped. It follows the player: it goes away when the
 * player is left without items.
 */
@OptIn(UnstableApi::class)
class FreeAudioNotificationManager(
    private val context: Context,
    private val player: ExoPlayer,
) {
    /**
     * Null until the first start; only one manager is attached to the player at a time.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null

    /**
     * Puts [mediaSessionService] in the foreground and shows the notification for [mediaSession].
     */
    fun startNotificationService(
        mediaSessionService: MediaSessionService,
        mediaSession: MediaSession,
    ) {
        // Building first creates the notification channel, which the foreground notification below
        // is posted to.
        buildNotification(mediaSession)
        startForegroundNotificationService(mediaSessionService)
    }

    private fun startForegroundNotificationService(mediaSessionService: MediaSessionService) {
        // Only a placeholder for startForeground; the media notification under the same id carries
        // the content.
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_minified_play)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // NOTIFICATION_ID matches the PlayerNotificationManager's id, so the two do not show as
        // separate notifications.
        mediaSessionService.startForeground(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(mediaSession: MediaSession) {
        // Detaches the previous manager so two managers do not both post under the same id.
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = PlayerNotificationManager.Builder(context, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID)
            .setChannelNameResourceId(R.string.top_bar_title_podcasts)
            .setMediaDescriptionAdapter(DescriptionAdapter(mediaSession.sessionActivity))
            .setSmallIconResourceId(R.drawable.ic_minified_play)
            .build()
            .apply {
                // Links the notification to the session, so the system treats it as that session's
                // media controls.
                setMediaSessionToken(mediaSession.platformToken)
                setUseFastForwardActionInCompactView(true)
                setUseRewindActionInCompactView(true)
                // Next and previous are hidden; seeking within the item is offered through fast
                // forward and rewind in the compact view.
                setUseNextAction(false)
                setUsePreviousAction(false)
                setPriority(NotificationCompat.PRIORITY_LOW)
                // Attached last, after all settings are in place; from here on the manager posts
                // and updates the notification as the player changes.
                setPlayer(player)
            }
    }

    /**
     * The notification's text: the item's title and album title as the player holds them.
     */
    private class DescriptionAdapter(
        private val sessionActivity: PendingIntent?,
    ) : PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * Falls back from display title to title to an empty string, since a title must not be
         * null.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            player.mediaMetadata.displayTitle ?: player.mediaMetadata.title ?: ""

        /**
         * Tapping opens the session's activity; when the session has none, the notification has no
         * tap action.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? = sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence? = player.mediaMetadata.albumTitle

        /**
         * No large icon; the callback is never used, so none arrives later.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback,
        ): Bitmap? = null
    }

    companion object {
        /**
         * Shared by the foreground notification and the player notification.
         */
        private const val NOTIFICATION_ID = 200
        private const val NOTIFICATION_CHANNEL_ID = "free_audio_channel"
    }
}
