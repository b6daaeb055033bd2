/*
 * Subtitle availability and on/off callbacks sent by PlayerStatePromoter.
 */
package dk.tv2.player.core.promoter

interface SubtitlesListener {
    fun onSubtilesEnabled()
    fun onSubtitlesAvailable()
    fun onSubtitlesDisabled()
    fun onSubtitlesNotAvailable()
}
