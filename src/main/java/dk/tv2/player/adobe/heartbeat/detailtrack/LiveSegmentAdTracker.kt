/*
 * Reports live ad breaks and single ads to the heartbeat proxy, remembering the ad in progress so
 * that its completion is reported only once.
 */
package dk.tv2.player.adobe.heartbeat.detailtrack

import dk.tv2.player.adobe.heartbeat.OvpAdobeHeartbeatProxy
import dk.tv2.player.core.meta.Meta

class LiveSegmentAdTracker(
    private val ovpAdobeHeartbeatProxy: OvpAdobeHeartbeatProxy
) {

    private var adMeta = Meta.empty()

    fun startTrackingAdBreak(meta: Meta) {
        if (meta.isAd) {
            ovpAdobeHeartbeatProxy.trackAdBreakStart(meta)
        }
    }

    fun onStartTrackingAd(meta: Meta) {
        // Closes any ad still open before the next one is started.
        stopAdTracking()
        tryTrackNewAd(meta)
    }

    fun stopAdTracking() {
        if (!adMeta.isEmpty()) {
            ovpAdobeHeartbeatProxy.trackAdComplete(adMeta)
            adMeta = Meta.empty()
        }
    }

    fun stopAdBreakTracking() {
        stopAdTracking()
        ovpAdobeHeartbeatProxy.trackAdBreakComplete()
    }

    private fun tryTrackNewAd(meta: Meta) {
        if (meta.isAd) {
            adMeta = meta
            // Each new ad also reports an ad-break start before its own ad start.
            ovpAdobeHeartbeatProxy.trackAdBreakStart(meta)
            ovpAdobeHeartbeatProxy.trackAdStart(adMeta)
        }
    }
}
