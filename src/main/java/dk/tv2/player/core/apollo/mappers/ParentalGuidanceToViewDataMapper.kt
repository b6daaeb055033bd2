/*
 * Maps a parental guidance fragment to ParentalGuidance, using -1 as the rating when none is given
 * and an empty description.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.ParentalGuidance
import dk.tv2.player.mobile.fragment.ParentalGuidanceFragment

internal fun ParentalGuidanceFragment.toParentalGuidance(): ParentalGuidance {
    return ParentalGuidance(
        parentalRating = parentalRating ?: -1,
        description = description ?: "",
    )
}
