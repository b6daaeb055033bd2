/*
 * Runs radio playback in a foreground service whose media session, notification and player stay in
 * step. The player and the binder that exposes it to bound clients are created lazily.
 * Media-button intents reach onStartCommand, are dispatched to the session callback, and each
 * handler updates the player, then the session playback state, then reposts the notification. The
 * playback state must be set before a notification is built, because the notification reads it
 * back to pick its Play or Pause button. The companion keeps process-wide state: isPlaying, and
 * the click target that newIntent stores before the service starts.
 */
package dk.tv2.player.mobile.radio

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import androidx.media.session.MediaButtonReceiver
import dk.tv2.player.core.background.BackgroundPlayer
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener

class RadioForegroundService : Service(), PlayerListener {

    private val player: BackgroundPlayer by lazy {
        BackgroundPlayer(applicationContext)
    }

    /**
     * Hands the same player to bound clients; onContentChanged forwards each new Meta to it.
     */
    private val binder: RadioBinder by lazy {
        RadioBinder(player)
    }

    /**
     * Passing the MediaButtonReceiver component lets the session take media-button events; no
     * pending intent is given.
     */
    private val mediaSession: MediaSessionCompat by lazy {
        MediaSessionCompat(
            applicationContext,
            "MusicService",
            ComponentName(applicationContext, MediaButtonReceiver::class.java),
            null
        )
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        mediaSession.run {
            setCallback(MediaSessionCallback())
            // The metadata carries only the duration -1 from mediaMetadataBuilder, with no title
            // or artwork.
            setMetadata(mediaMetadataBuilder().build())
            isActive = true
        }
        // Must come before RadioNotification.create: STATE_PLAYING here makes the first
        // notification show the Pause action.
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING)
        // Id 1254 is reused by the callback's notify calls, so those replace this foreground
        // notification instead of adding new ones.
        startForeground(
            NOTIFICATION_ID,
            RadioNotification.create(this, mediaSession, componentName).build()
        )

        player.addPlayerListener(this)
        // Set from creation to destruction only; pausing leaves it true.
        isPlaying = true
    }

    override fun onDestroy() {
        with(mediaSession) {
            isActive = false
            release()
        }
        player.close()
        // Passing true also removes the notification from the shade.
        stopForeground(true)
        isPlaying = false
    }

    /**
     * Completion and errors both end the service, so onDestroy releases the session and closes the
     * player.
     */
    override fun onVideoCompleted() {
        stopSelf()
    }

    override fun onPlaybackError(error: PlayerErrorException) {
        stopSelf()
    }

    override fun onContentChanged(info: Meta) {
        binder.setContent(info)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // handleIntent pulls the KeyEvent from a media-button intent and routes it to
        // MediaSessionCallback.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun mediaMetadataBuilder(): MediaMetadataCompat.Builder {
        return MediaMetadataCompat.Builder()
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1)
    }

    private fun setMediaPlaybackState(state: Int) {
        // Actions follow the state: PLAYING advertises PLAY_PAUSE and PAUSE, and any other state,
        // e.g. STOPPED, advertises PLAY_PAUSE and PLAY; position is unknown and speed 0.
        PlaybackStateCompat.Builder().run {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE)
            } else {
                setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY)
            }
            setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f)
            mediaSession.setPlaybackState(build())
        }
    }

    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        /**
         * Pauses, marks the session PAUSED, then rebuilds the notification so it now shows Play.
         */
        override fun onPause() {
            super.onPause()
            player.pause()
            setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED)
            val builder =
                RadioNotification.create(this@RadioForegroundService, mediaSession, componentName)
            NotificationManagerCompat.from(this@RadioForegroundService)
                .notify(NOTIFICATION_ID, builder.build())
        }

        override fun onPlay() {
            super.onPlay()
            player.play()
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING)
            val builder =
                RadioNotification.create(this@RadioForegroundService, mediaSession, componentName)
            NotificationManagerCompat.from(this@RadioForegroundService)
                .notify(NOTIFICATION_ID, builder.build())
        }

        /**
         * Only the stop key is consumed here; the notification's Stop and cancel intents deliver
         * KEYCODE_MEDIA_STOP, and other keys fall through to the default handling, which can call
         * onPlay or onPause.
         */
        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            val keyEvent: KeyEvent? = mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                setMediaPlaybackState(PlaybackStateCompat.STATE_STOPPED)
                stopSelf()
                return true
            }
            return super.onMediaButtonEvent(mediaButtonEvent)
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1254
        internal var isPlaying: Boolean = false
        // Target of the notification click broadcast
        private var componentName: ComponentName? = null

        /**
         * Stores the click target statically before returning the intent; every later notification
         * uses the value from the latest call, and null leaves the click intent without a
         * component.
         */
        fun newIntent(context: Context?, componentName: ComponentName?): Intent {
            this.componentName = componentName
            return Intent(context, RadioForegroundService::class.java)
        }
    }
}
