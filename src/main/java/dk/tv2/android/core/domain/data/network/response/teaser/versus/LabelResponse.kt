/*
 * Pairs a name with a colour code string, with both fields required.
 */
package dk.tv2.android.core.domain.data.network.response.teaser.versus

data class LabelResponse(
    val name: String,
    val colorCode: String
)
