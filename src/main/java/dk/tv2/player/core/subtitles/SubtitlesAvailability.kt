/*
 * Contract for asking whether subtitles can be offered at all.
 */
package dk.tv2.player.core.subtitles

interface SubtitlesAvailability {

    fun isAvailable(): Boolean
}
