package dk.tv2.android.core.player.service.minifiedplayer

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import dagger.hilt.android.AndroidEntryPoint

import dk.tv2.android.core.player.service.minifiedplayer.notification.FreeAudioNotificationManager

import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint(MediaSessionService::class) class FreeAudioPlaybackService : Hilt_FreeAudioPlaybackService() {

    @Inject @Named("mediaPlayer") lateinit var player: ExoPlayer
    @Inject lateinit var notificationManager: FreeAudioNotificationManager
    @Inject lateinit var serviceHandler: FreeAudioPlaybackServiceHandler
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dk.tv2.nyhedscenter://podcast")).apply {
            // Limits the intent to this app only. Prevents other apps from reaching this intent
            setPackage(packageName)
            // Brings an existing instance of the target activity to the front
            // instead of creating a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // FLAG_IMMUTABLE: PendingIntent cannot be modified
        // FLAG_UPDATE_CURRENT: If there is already a PendingIntent, keep it, but update the intent
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(pendingIntent)
            .build()
            .also {
                // The notification manager receives the session that was just built, the same
                // instance onGetSession hands to controllers.
                notificationManager.startNotificationService(
                    mediaSessionService = this,
                    mediaSession = it,
                )
            }
    }

    /**
     * Runs when the app's task is swiped away. Playback is stopped and the media items cleared
     * before the service stops, so the player is left with no queued items.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        player.apply {
            stop()
            clearMediaItems()
        }

        if (serviceHandler.isReadAloud) {
            serviceHandler.isReadAloud = false
        }

        // Pauses the players of all sessions of this service and then stops the service.
        pauseAllPlayersAndStopSelf()
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // The notification is already handled by the local FreeAudioNotificationManager.
        // Ensure we don't call super and don't try to create a framework notification.
    }

    /**
     * Every controller gets the same session. This is null before onCreate or after onDestroy, and
     * Media3 then rejects the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        // Nulling after release makes onGetSession refuse controllers instead of handing out a
        // released session.
        mediaSession?.run {
            release()
            mediaSession = null
        }
        // Remove the foreground notification so it does not keep the service alive.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
