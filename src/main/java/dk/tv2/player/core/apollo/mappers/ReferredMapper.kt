/*
 * Builds `Referred` data from an entity fragment's reference, with null values replaced by
 * defaults.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.EntityType
import dk.tv2.player.core.apollo.data.Referred
import dk.tv2.player.mobile.fragment.EntityFragment

/**
 * A missing entity or type falls back to `EntityType.STATION` rather than an error. Missing start
 * and stop times become 0.0.
 */
internal fun EntityFragment.Referred.mapToReferredViewData(): Referred = Referred(
    guid = entity?.guid ?: "",
    type = entity?.type?.mapToDataEntityType() ?: EntityType.STATION,
    start = start ?: 0.0,
    stop = stop ?: 0.0
)
