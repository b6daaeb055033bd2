/*
 * Builds the media-style notification for the radio service, with a Play/Pause toggle and a Stop
 * action that are both media-button pending intents. The toggle's icon and label come from the
 * session's current playback state, so callers must update that state first. Tapping the
 * notification sends a broadcast to the given component, and on Android O and later the channel is
 * registered on every build.
 */
package dk.tv2.player.mobile.radio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import dk.tv2.player.mobile.R

object RadioNotification {
    private const val RADIO_CHANNEL = "tv2.radio"
    const val RADIO_NOTIFICATION_CLICK_ACTION = "dk.tv2.player.mobile.radio_notification_click_action"

    fun create(
        context: Context,
        mediaSession: MediaSessionCompat,
        componentName: ComponentName?
    ): NotificationCompat.Builder {
        // Android O and later need a channel id, so the channel is created or refreshed on every
        // call.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, createChannel(context).id)
        } else {
            NotificationCompat.Builder(context)
        }

        // The same stop intent serves the Stop action and the MediaStyle cancel button.
        val stopPendingIntent =
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)
        val stopAction = NotificationCompat.Action(
            R.drawable.ic_baseline_stop,
            "Stop",
            stopPendingIntent
        )
        // Any state other than PLAYING, paused or stopped, shows Play. Both variants send
        // ACTION_PLAY_PAUSE, so the session decides which way to toggle, not the icon.
        val playPauseAction = if (mediaSession.controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            NotificationCompat.Action(
                R.drawable.ic_baseline_pause,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            )
        } else {
            NotificationCompat.Action(
                R.drawable.ic_baseline_play_arrow,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            )
        }

        return builder
            .setSmallIcon(R.drawable.player_ic_tv2)
            .setContentIntent(createLaunchIntent(context, componentName))
            .addAction(playPauseAction)
            .addAction(stopAction)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(0)
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(stopPendingIntent)
            )
            .setContentTitle(context.getString(R.string.radio_notification_title))
    }

    private fun createLaunchIntent(context: Context, componentName: ComponentName?): PendingIntent {
        val intent = Intent().apply {
            component = componentName
            action = RADIO_NOTIFICATION_CLICK_ACTION
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for a given component
        // and action, and each rebuild updates it.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context): NotificationChannel {
        val channel = NotificationChannel(
            RADIO_CHANNEL,
            context.getString(R.string.radio_notification_title),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
            channel
        )
        return channel
    }
}
