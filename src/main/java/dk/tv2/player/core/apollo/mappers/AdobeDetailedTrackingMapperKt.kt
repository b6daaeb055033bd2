/*
 * Turns the detailed Adobe tracking query result into one DetailedAdobeTracking per returned node,
 * pairing the node's program with its list of prerolls. Every absent field falls back to an empty
 * string or zero, while ids are passed through as they come.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.DetailedAdobe
import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.mobile.Play_android_detailedAdobeTrackingQuery

internal fun Play_android_detailedAdobeTrackingQuery.Tracking.toDetailedTracking(): List<DetailedAdobeTracking> =
    adobe?.nodes?.map { node -> node.toDetailedAdobeTracking() } ?: emptyList()

/**
 * A null node still yields an entry: every program field takes its default and the preroll list is
 * empty.
 */
private fun Play_android_detailedAdobeTrackingQuery.Node?.toDetailedAdobeTracking(): DetailedAdobeTracking {
    val program = this?.program
    val prerollData = this?.prerolls
    // The boolean false marks the main program as not a preroll, while the preroll mapper passes
    // true in the same position.
    val mainAsset = DetailedAdobe(
        program?.id,
        program?.title ?: "",
        program?.duration?.toLong() ?: 0L,
        program?.station ?: "",
        program?.type ?: "",
        false,
        program?.start?.toLong() ?: 0L,
        program?.stop?.toLong() ?: 0L,
        0L
    )
    return DetailedAdobeTracking(
        program = mainAsset,
        prerolls = prerollData?.nodes.toDetailedAdobeTracking()
    )
}

private fun List<Play_android_detailedAdobeTrackingQuery.Node1?>?.toDetailedAdobeTracking(): List<DetailedAdobe> {
    return this?.mapIndexed { index, node ->
        // Prerolls are numbered from 1; the main asset uses 0
        DetailedAdobe(
            node?.id,
            node?.title ?: "",
            node?.duration?.toLong() ?: 0L,
            node?.station ?: "",
            node?.type ?: "",
            true,
            node?.start?.toLong() ?: 0L,
            node?.stop?.toLong() ?: 0L,
            index + 1L
        )
    } ?: emptyList()
}
