package dk.tv2.player.core.player.presto.subtitles

import com.branovex.android.player.PlayerView

import dk.tv2.player.core.subtitles.SubtitlesAvailability

class PrestoSubtitlesAvailability(private val view: PlayerView) :
    SubtitlesAvailability {

    override val isAvailable: Boolean
        get() = view.playerController.subtitleTracks.any { it.language != null }

}
