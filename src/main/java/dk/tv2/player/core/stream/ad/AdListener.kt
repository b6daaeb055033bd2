/*
 * Ad lifecycle callbacks; every method has an empty default, so listeners override only the events
 * they need.
 */
package dk.tv2.player.core.stream.ad

interface AdListener {
    fun onAdBreakStarted() {}
    fun onAdBreakFinished() {}
    fun onAdStarted(adInfo: AdInfo) {}
    fun onAdPositionChanged(positionMs: Long) {}
    fun onAdFinished() {}
    fun onAdSkipped() {}
    fun onAdError(error: Throwable) {}
}
