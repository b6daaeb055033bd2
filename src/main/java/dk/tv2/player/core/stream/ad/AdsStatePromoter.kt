/*
 * Converts IMA ad events and errors, plus player position and error events, into AdListener
 * callbacks for the registered listeners. A started flag groups ads into breaks: the first STARTED
 * event reports the break start before the ad start, and ALL_ADS_COMPLETED reports the break end
 * and clears the flag. Every error source is wrapped in AdPlaybackError before delivery.
 */
package dk.tv2.player.core.stream.ad

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

import dk.tv2.player.core.error.error.AdPlaybackError
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.utils.extension.register

import java.util.concurrent.TimeUnit

internal class AdsStatePromoter :
    AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    Player.Listener,
    Player.ErrorListener {

    private val listeners: MutableList<AdListener> = mutableListOf()
    private var isAdBreakStarted: Boolean = false

    override fun onAdEvent(event: AdEvent) {
        // A null event type ends handling without any callback; event types not listed here are
        // ignored.
        when (event.type ?: return) {
            AdEvent.AdEventType.STARTED -> notifyStarted(event)
            AdEvent.AdEventType.COMPLETED -> notifyAdCompleted()
            AdEvent.AdEventType.SKIPPED -> notifyAdSkipped()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> notifyAdBreakCompleted()
            else -> {}
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        // Iterates over a copy, so a listener may add or remove listeners from inside its
        // callback.
        listeners.toList().forEach { it.onAdError(AdPlaybackError(event.error)) }
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        listeners.forEach { it.onAdPositionChanged(positionMs) }
    }

    override fun onPlayerError(error: Throwable) {
        listeners.toList().forEach { it.onAdError(AdPlaybackError(error)) }
    }

    fun onLoadingError(error: Throwable) {
        listeners.toList().forEach { it.onAdError(AdPlaybackError(error)) }
    }

    fun addListener(listener: AdListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    /**
     * Only the listeners are dropped; the break-started flag keeps its current value.
     */
    fun clear() {
        listeners.clear()
    }

    private fun notifyAdSkipped() {
        listeners.toList().forEach { it.onAdSkipped() }
    }

    private fun notifyAdCompleted() {
        listeners.toList().forEach { it.onAdFinished() }
    }

    private fun notifyAdBreakCompleted() {
        listeners.toList().forEach { it.onAdBreakFinished() }
        isAdBreakStarted = false
    }

    private fun notifyAdBreakStarted() {
        listeners.toList().forEach { it.onAdBreakStarted() }
        isAdBreakStarted = true
    }

    private fun notifyAdStarted(event: AdEvent) {
        // IMA gives the duration in seconds as a fractional number, and toLong truncates it, so
        // 15.9 s becomes 15 and then 15000 ms.
        val adInfo = AdInfo(
            event.ad.adId,
            event.ad.title,
            TimeUnit.SECONDS.toMillis(event.ad.duration.toLong())
        )
        listeners.toList().forEach { it.onAdStarted(adInfo) }
    }

    private fun notifyStarted(event: AdEvent) {
        // Only the first ad of a break triggers onAdBreakStarted; later ads in the same break go
        // straight to onAdStarted.
        if (!isAdBreakStarted) {
            notifyAdBreakStarted()
        }
        notifyAdStarted(event)
    }
}
