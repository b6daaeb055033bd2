/*
 * Subtitle state that always reports enabled and ignores every change request.
 */
package dk.tv2.player.core.subtitles

class SubtitleStateEnforced : SubtitlesState {

    override fun isEnabled(): Boolean = true

    override fun setEnabled() = Unit

    override fun setDisabled() = Unit
}
