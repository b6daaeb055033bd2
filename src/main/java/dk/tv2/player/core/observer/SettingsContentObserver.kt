/*
 * Reads the device's music-stream volume whenever the observed content changes and forwards it to
 * the attached PlayerControls as a percentage. Until setPlayerControls is called, changes are read
 * but go nowhere. Setting the controls also pushes the current volume right away, so they start in
 * sync.
 */
package dk.tv2.player.core.observer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

import dk.tv2.player.core.controls.PlayerControls

/**
 * ContentObserver that observes when the media volume has been changed
 * and will update the players volume stat
 */
class SettingsContentObserver(context: Context, handler: Handler) : ContentObserver(handler) {
    private val manager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var controls: PlayerControls? = null

    override fun deliverSelfNotifications(): Boolean {
        return false
    }

    override fun onChange(selfChange: Boolean) {
        if (!selfChange) {
            setCurrentVolumeToControls()
        }
    }

    private fun setCurrentVolumeToControls() {
        val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer math scales the volume to 0 to 100 and truncates, so a volume of 7 out of 15
        // gives 700 / 15 = 46.
        controls?.onVolumeChanged(currentVolume * 100 / maxVolume)
    }

    fun setPlayerControls(controls: PlayerControls) {
        this.controls = controls;
        setCurrentVolumeToControls()
    }

}
