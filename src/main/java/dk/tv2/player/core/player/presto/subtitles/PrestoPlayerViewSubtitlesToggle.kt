/*
 * Turns subtitles on by choosing a controller track and then applying the style, and turns them
 * off by clearing the selected track.
 */
package dk.tv2.player.core.player.presto.subtitles

import com.branovex.android.player.PlayerView

import dk.tv2.player.core.subtitles.SubtitlesStyle
import dk.tv2.player.core.subtitles.SubtitlesToggle

class PrestoPlayerViewSubtitlesToggle(
    private val playerView: PlayerView,
    private val style: SubtitlesStyle<PlayerView> = PrestoSubtitlesStyle
) : SubtitlesToggle {

    override fun enable() {
        // Tracks whose language is null are skipped, and the first remaining track wins. If none
        // remain, enable changes nothing and the style is not applied.
        val track = playerView.playerController.subtitleTracks.firstOrNull {
            it.language != null
        }
        track?.let {
            playerView.playerController.setSubtitleTrack(track)
            updateStyle()
        }
    }

    override fun disable() {
        val controller = playerView.playerController
        controller.setSubtitleTrack(null)
    }

    private fun updateStyle() {
        style.apply(playerView)
    }
}
