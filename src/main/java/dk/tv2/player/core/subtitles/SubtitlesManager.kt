/*
 * Routes subtitle reads and toggles to the stored preference by default, or to an always-on state
 * after enforceSubtitles until unforceSubtitles; while enforced, toggles are dropped and the
 * stored value stays unchanged.
 */
package dk.tv2.player.core.subtitles

class SubtitlesManager(
    private val subtitlesStatePref: SubtitleStatePrefs,
    private val subtitlesStateMemory: SubtitleStateEnforced
) {

    private var activeState: SubtitlesState = subtitlesStatePref

    fun isSubtitlesEnabled(): Boolean = activeState.isEnabled()

    fun enableSubtitles() = activeState.setEnabled()

    fun disableSubtitles() = activeState.setDisabled()

    fun enforceSubtitles() {
        activeState = subtitlesStateMemory
    }

    fun unforceSubtitles() {
        activeState = subtitlesStatePref
    }
}
