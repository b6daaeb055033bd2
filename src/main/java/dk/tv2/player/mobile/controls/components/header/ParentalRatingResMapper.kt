/*
 * Maps a numeric parental rating to the drawable id of its icon.
 */
package dk.tv2.player.mobile.controls.components.header

import dk.tv2.player.mobile.R

object ParentalRatingResMapper {

    private const val NO_PARENTAL_RATING = -1
    private const val PARENTAL_RATING_ALL = 0
    private const val PARENTAL_RATING_7 = 7
    private const val PARENTAL_RATING_11 = 11
    private const val PARENTAL_RATING_15 = 15

    /**
     * Only 0, 7, 11 and 15 have icons. Any other value, for example 12 or a negative number,
     * returns -1, which callers treat as having no icon.
     */
    fun getParentalResourceId(parentalRating: Int): Int {
        return when (parentalRating) {
            PARENTAL_RATING_ALL -> R.drawable.ic_parental_all
            PARENTAL_RATING_7 -> R.drawable.ic_parental_7
            PARENTAL_RATING_11 -> R.drawable.ic_parental_11
            PARENTAL_RATING_15 -> R.drawable.ic_parental_15
            else -> NO_PARENTAL_RATING
        }
    }

}
