package dk.tv2.player.core.volume

import android.content.Context
import android.media.AudioManager

/**
 * Sets the device's media volume from the player's volume in percent (0 to 100), the inverse of
 * SettingsContentObserver's scaling.
 */
class VolumeSettingsSetter(context: Context) {

    private val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun setNewVolume(volumePercent: Int) {
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, volumePercent * maxVolume / 100, 0)
    }
}
