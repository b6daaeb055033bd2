/*
 * Carries one contender's name, two float values, a colour code and an optional image.
 */
package dk.tv2.android.core.domain.data.network.response.teaser.versus

data class CandidateResponse(
    val name: String,
    val value: Float,
    val valuePercent: Float,
    val colorCode: String,
    val image: String?
)
