package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.AnalyticEventListener
import com.velnodex.android.hls.analytic.advert.AdBreak
import com.velnodex.android.hls.analytic.advert.Advert
import com.velnodex.android.xml.VastPayload
import com.velnodex.android.xml.VmapPayload

/**
 * Gives an empty default for each callback, so implementers override only the events they need.
 */
interface VelnodexAnalyticEventListener : AnalyticEventListener {
    /**
     * The ad break can be null here and in onAdvertBreakEnd. Advert parameters are never null.
     */
    override fun onAdvertBreakStart(adBreak: AdBreak?) {
        // Optional to override
    }

    override fun onAdvertStart(advert: Advert) {
        // Optional to override
    }

    override fun onVastReceived(payload: VastPayload) {
        // Optional to override
    }

    override fun onAdvertEnd(advert: Advert) {
        // Optional to override
    }

    override fun onTimelineUpdateReceived(payload: VmapPayload) {
        // Optional to override
    }

    override fun onAdvertBreakEnd(adBreak: AdBreak?) {
        // Optional to override
    }

    override fun onTrackingUrlCalled(advert: Advert, type: String, url: String) {
        // Optional to override
    }
}
