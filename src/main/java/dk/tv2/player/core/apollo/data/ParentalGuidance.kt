/*
 * Pairs a numeric rating with a description; EMPTY uses rating -1.
 */
package dk.tv2.player.core.apollo.data

data class ParentalGuidance(
        val parentalRating: Int,
        val description: String
) {
    companion object {
        val EMPTY = ParentalGuidance(
            parentalRating = -1,
            description = ""
        )
    }
}
