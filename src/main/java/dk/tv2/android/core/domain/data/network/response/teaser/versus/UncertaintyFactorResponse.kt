/*
 * Pairs a text label with a single float value, both fields required.
 */
package dk.tv2.android.core.domain.data.network.response.teaser.versus

data class UncertaintyFactorResponse(
    val label: String,
    val value: Float
)
