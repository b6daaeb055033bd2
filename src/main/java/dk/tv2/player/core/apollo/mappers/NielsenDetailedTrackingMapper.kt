/*
 * Converts the detailed Nielsen tracking result into a list of DetailedNielsen segments, one for
 * each node.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.DetailedNielsen
import dk.tv2.player.mobile.Play_android_detailedNielsenTrackingQuery

internal fun Play_android_detailedNielsenTrackingQuery.Tracking.toDetailedTracking(): List<DetailedNielsen> {
    // A null nielsen value or a null node list gives an empty list.
    return nielsen?.nodes?.map {
        it.toDetailedNielsenTracking()
    } ?: emptyList()
}

/**
 * The receiver is nullable, so a null node still yields a segment with an empty object, ad false
 * and zero start and stop.
 */
private fun Play_android_detailedNielsenTrackingQuery.Node?.toDetailedNielsenTracking(): DetailedNielsen {
    return DetailedNielsen(
        trackingObject = this?.trackingObject ?: "",
        ad = this?.ad ?: false,
        start = this?.start?.toLong() ?: 0L,
        stop = this?.stop?.toLong() ?: 0L,
    )
}
