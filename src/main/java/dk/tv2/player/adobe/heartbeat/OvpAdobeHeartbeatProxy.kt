/*
 * Tracking calls the live segment trackers make on the OVP heartbeat: content, ads, ad breaks and
 * finish.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.meta.Meta

interface OvpAdobeHeartbeatProxy {
    fun initAndStartTracking(info: Meta)
    fun trackAdStart(info: Meta)
    fun trackAdComplete(info: Meta)
    fun trackAdBreakStart(info: Meta)
    fun trackAdBreakComplete()
    fun onFinished()
}
