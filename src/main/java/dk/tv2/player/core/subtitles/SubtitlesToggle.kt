/*
 * Contract for switching subtitle display on or off from outside.
 */
package dk.tv2.player.core.subtitles

interface SubtitlesToggle {

    fun enable()

    fun disable()
}
