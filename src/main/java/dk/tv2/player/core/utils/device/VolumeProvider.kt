/*
 * Reports the music stream's volume as a percentage of its maximum.
 */
package dk.tv2.player.core.utils.device

import android.content.Context
import android.media.AudioManager

class VolumeProvider {

    fun getSystemVolume(context: Context?): Float {
        var systemVolume = 1.0f

        try {
            // A null context makes this cast throw, so the catch leaves the value at 1.0.
            val audio = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Example: level 5 of maximum 15 gives 33.33.
            systemVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100 // Volume between 0 and 100
        } catch (e: Exception) {
        }

        return systemVolume
    }
}
