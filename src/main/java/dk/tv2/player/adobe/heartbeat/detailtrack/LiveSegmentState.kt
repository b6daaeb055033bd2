/*
 * Holds the tracking state for a live channel: the channel Meta, the fetched tracking list, the
 * program and preroll on air, and flags for what is being tracked. Callers pass in data with
 * onNewMeta and onNewData and refresh it with loadCurrent. The can and got queries tell them what
 * to start, the Started and Stopped callbacks report back, and the detailed Meta values are what
 * gets sent.
 */
package dk.tv2.player.adobe.heartbeat.detailtrack

import dk.tv2.player.core.apollo.data.DetailedAdobe
import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.utils.extension.active
import dk.tv2.player.core.utils.extension.currentPreroll
import dk.tv2.player.core.utils.extension.isCurrent
import dk.tv2.player.core.utils.time.CurrentTimeProvider
import dk.tv2.player.core.utils.time.DefaultTimeConverter
import dk.tv2.player.core.utils.time.TimeConverter
import dk.tv2.player.core.utils.time.TimeProvider

class LiveSegmentState(
    private val timeProvider: CurrentTimeProvider = TimeProvider(),
    private val timeConverter: TimeConverter = DefaultTimeConverter()
) : SegmentState {

    /**
     * Null until onNewData delivers a list; onNewMeta and clear set it back to null.
     */
    private var data: List<DetailedAdobeTracking>? = null
    private var isTracking = false
    private var isTrackingAd = false
    private var isTrackingAdBreak = false
    private var meta = Meta.empty()
    /**
     * Program and preroll last acknowledged through resetNewCurrent and resetNewAd, compared by id
     * with the current ones to spot changes.
     */
    private var lastCurrentProgram = DetailedAdobe.empty()
    private var lastCurrentPreroll = DetailedAdobe.empty()
    private var currentProgram = DetailedAdobe.empty()
    private var currentPreroll = DetailedAdobe.empty()

    override fun onNewMeta(info: Meta) {
        // Dropped so that a list fetched for the previous channel is not matched against the new
        // one.
        data = null
        meta = info
    }

    override fun onNewData(trackingData: List<DetailedAdobeTracking>) {
        data = trackingData
    }

    override fun loadCurrent() {
        // With no data, both arguments are null and the previous program and preroll stay in
        // place.
        val data = data?.active(timeProvider)
        setCurrent(data?.program, data?.currentPreroll(timeProvider))
    }

    private fun setCurrent(program: DetailedAdobe?, preroll: DetailedAdobe?) {
        // A preroll replaces the current one only while it is on air; a null program or preroll
        // keeps the earlier value.
        preroll?.let { if (it.isCurrent(timeProvider)) currentPreroll = it }
        program?.let { currentProgram = it }
    }

    /**
     * Leaves isTrackingAdBreak and the last-seen program and preroll unchanged.
     */
    override fun clear() {
        data = null
        currentPreroll = DetailedAdobe.empty()
        currentProgram = DetailedAdobe.empty()
        isTracking = false
        isTrackingAd = false
    }

    override fun isDataEmpty(): Boolean = data.isNullOrEmpty()

    override fun canTrack(): Boolean = !currentProgram.isEmpty() && !isTracking

    override fun canTrackAd(): Boolean =
        !currentPreroll.isEmpty() && currentPreroll.isCurrent(timeProvider) && !isTrackingAd

    override fun isTrackingAdBreak(): Boolean = isTrackingAdBreak

    override fun isTrackingAd(): Boolean = isTrackingAd

    override fun onTrackingStarted() {
        isTracking = true
    }

    override fun onTrackingAdStarted() {
        isTrackingAd = true
    }

    override fun onTrackingAdBreakStarted() {
        isTrackingAdBreak = true
    }

    override fun onTrackingStopped() {
        isTracking = false
    }

    override fun onTrackingAdStopped() {
        isTrackingAd = false
    }

    override fun onTrackingAdBreakStopped() {
        isTrackingAdBreak = false
    }

    /**
     * Example: after resetNewCurrent stores program A, a loadCurrent that picks program B makes
     * this true until resetNewCurrent runs again.
     */
    override fun gotNewProgram() = currentProgram.id != lastCurrentProgram.id

    override fun gotNewAd() = currentPreroll.id != lastCurrentPreroll.id

    override fun isAdActive() = currentPreroll.isCurrent(timeProvider)

    override fun resetNewCurrent() {
        lastCurrentProgram = currentProgram
    }

    override fun resetNewAd() {
        lastCurrentPreroll = currentPreroll
    }

    override val guid: String get() = meta.channelGuid

    /**
     * Without a current program this is the plain channel Meta. Otherwise program fields override
     * it, the id falls back to the channel id, and the epg times are set only if the channel Meta
     * has an epg.
     */
    override val detailedMeta: Meta get() {
        return if (currentProgram.isEmpty()) {
            meta
        } else {
            meta.copy(
                id = currentProgram.id ?: meta.id,
                title = currentProgram.title,
                duration = timeConverter.millisecondsToSeconds(currentProgram.duration),
                channelId = currentProgram.station,
                provider = Provider.Ovp,
                epg = meta.epg?.copy(
                    externalStartEpochTime = timeConverter.millisecondsToSeconds(currentProgram.start).toInt(),
                    externalStopEpochTime = timeConverter.millisecondsToSeconds(currentProgram.stop).toInt()
                )
            )
        }
    }

    /**
     * Same fallback as detailedMeta, but marked as an ad and with the epg left unchanged.
     */
    override val detailedAdMeta: Meta get() {
        return if (currentPreroll.isEmpty()) {
            meta
        } else {
            meta.copy(
                id = currentPreroll.id ?: meta.id,
                title = currentPreroll.title,
                duration = timeConverter.millisecondsToSeconds(currentPreroll.duration),
                isAd = true,
                channelId = currentPreroll.station,
                provider = Provider.Ovp
            )
        }
    }
}
