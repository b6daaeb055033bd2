/*
 * Holds one versus contender's name, raw and percent values, colour and image.
 */
package dk.tv2.android.core.domain.entity.teaser.versus

data class Candidate(
    val name: String,
    val value: Float,
    val valuePercent: Float,
    val colorCode: Int,
    val image: String
)
