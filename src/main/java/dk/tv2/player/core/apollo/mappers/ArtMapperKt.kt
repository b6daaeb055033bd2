/*
 * Converts the art nodes of an entity fragment into Art values, turning each null node or field
 * into empty strings.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Art
import dk.tv2.player.mobile.fragment.EntityFragment

internal fun EntityFragment.Art.toArtsData(): List<Art> =
    nodes?.map { node ->
        Art(
            url = node?.url ?: "",
            type = node?.type ?: "",
            watermarkParameters = node?.watermarkParam ?: ""
        )
    } ?: emptyList()
