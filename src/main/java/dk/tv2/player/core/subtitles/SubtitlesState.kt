/*
 * Contract for reading and changing whether subtitles are shown.
 */
package dk.tv2.player.core.subtitles

interface SubtitlesState {

    fun isEnabled(): Boolean

    fun setEnabled()

    fun setDisabled()
}
