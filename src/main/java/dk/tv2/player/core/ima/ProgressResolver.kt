/*
 * Turns the player's position and duration into the progress update the IMA SDK polls.
 */
package dk.tv2.player.core.ima

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import dk.tv2.player.core.player.Player

object ProgressResolver {
    fun getProgress(player: Player): VideoProgressUpdate {
        val position = player.getPosition()
        val duration = player.getDuration()
        // Position 0 at start, or an unknown duration, reports VIDEO_TIME_NOT_READY.
        return if (position > 0 && duration > 0) {
            VideoProgressUpdate(position, duration)
        } else {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
    }
}
