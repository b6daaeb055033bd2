/*
 * Extension functions that turn player Meta into Adobe Media objects for main content, ad breaks
 * and ads.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import dk.tv2.player.core.meta.Meta

/**
 * Live items use title and id, others use adobeTracking values; radio wins over live, so live
 * radio becomes "radio" with Audio type.
 */
fun Meta.toMediaInfo(durationS: Double): Map<String, Any> {
    return Media.createMediaObject(
            if (isLive) title else adobeTracking.programTitle,
            if (isLive) id else adobeTracking.id,
            durationS,
            if(isRadio) "radio" else if (isLive) "live" else "vod",
            if(isRadio) Media.MediaType.Audio else Media.MediaType.Video)
}

/**
 * The break position is fixed at 1 and its start time is the current epoch milliseconds as a
 * Double.
 */
fun Meta.toAdBreakObject(): Map<String, Any> {
    return Media.createAdBreakObject(
            title,
            1L,
            System.currentTimeMillis().toDouble())
}

fun Meta.toAdObject(): Map<String, Any> {
    return Media.createAdObject(
            title,
            id,
            1L,
            duration.toDouble())
}
