/*
 * Contract for the state LiveSegmentTracker reads and updates on each tick: downloaded segment
 * data, the current program and ad metadata, change flags the tracker resets after acting on them,
 * and flags recording which program, ad and ad-break tracking is running.
 */
package dk.tv2.player.adobe.heartbeat.detailtrack

import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.core.meta.Meta

interface SegmentState {
    val guid: String
    val detailedMeta: Meta
    val detailedAdMeta: Meta

    fun isTrackingAdBreak(): Boolean
    fun isAdActive(): Boolean
    fun isTrackingAd(): Boolean
    fun canTrack(): Boolean
    fun canTrackAd():Boolean
    fun gotNewAd(): Boolean
    fun gotNewProgram(): Boolean
    fun isDataEmpty(): Boolean

    fun loadCurrent()
    fun onNewData(trackingData: List<DetailedAdobeTracking>)
    fun onNewMeta(info: Meta)
    fun onTrackingAdStopped()
    fun onTrackingAdStarted()
    fun onTrackingAdBreakStopped()
    fun onTrackingAdBreakStarted()
    fun onTrackingStopped()
    fun onTrackingStarted()
    fun resetNewAd()
    fun resetNewCurrent()
    fun clear()
}
