/*
 * Builds a Tracking from a TrackingFragment by mapping each of its four providers separately. A
 * missing provider falls back to that provider's EMPTY value.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Tracking
import dk.tv2.player.mobile.fragment.TrackingFragment

fun TrackingFragment.toTrackingData() = with(Tracking) {
    Tracking(
            adobe?.toAdobeViewData() ?: Tracking.Adobe.EMPTY,
            conviva?.toConvivaViewData() ?: Tracking.Conviva.EMPTY,
            nielsen?.toNielsenViewData() ?: Tracking.Nielsen.EMPTY,
            gallup?.toGallupViewData() ?: Tracking.Gallup.EMPTY)
}

/**
 * id, title, programTitle and type pass through unchanged. The other three fields default to "".
 */
private fun TrackingFragment.Adobe.toAdobeViewData() = Tracking.Adobe(
        id,
        title,
        programTitle,
        seriesTitle ?: "",
        type,
        labels ?: "",
        category ?: "")

/**
 * Starting from EMPTY and copying in only the tracking string leaves every other Conviva field at
 * its EMPTY value.
 */
private fun TrackingFragment.Conviva.toConvivaViewData() =
        Tracking.Conviva.EMPTY.copy(trackingString = trackingString ?: "")

private fun TrackingFragment.Gallup.toGallupViewData() =
        Tracking.Gallup.EMPTY.copy(trackingString = trackingString ?: "")

private fun TrackingFragment.Nielsen.toNielsenViewData() =
        Tracking.Nielsen.EMPTY.copy(trackingObject = trackingObject ?: "")
