/*
 * Reports subtitles as available only when some controller track has a non-null language. enable
 * uses the same test to choose a track.
 */
package dk.tv2.player.core.player.presto.subtitles

import com.branovex.android.player.PlayerView

import dk.tv2.player.core.subtitles.SubtitlesAvailability

class PrestoSubtitlesAvailability(private val view: PlayerView) :
    SubtitlesAvailability {

    override fun isAvailable(): Boolean =
        view.playerController.subtitleTracks.any { it.language != null }

}
