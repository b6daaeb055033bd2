package dk.tv2.player.core.player.presto.thumbnails

import com.branovex.android.player.PlayerView

/**
 * Tells whether the player currently has thumbnail tracks.
 * @param view PlayerView
 */
class PrestoThumbnailsAvailability(private val view: PlayerView) {

    /**
     * Checked on every call, so the answer follows the currently loaded content.
     */
    fun isAvailable() = view.playerController.thumbnailTracks.isNotEmpty()
}
