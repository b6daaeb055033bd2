/*
 * Holds one team's entry in a sports result, with optional scores, winner flag and image.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import kotlinx.serialization.Serializable

/**
 * No field has a default, so nullable fields accept null but a missing key fails under default
 * Json.
 */
@Serializable
data class Team(
    val id: String,
    val score: String?,
    val aggregatedScore: String?,
    val isWinner: Boolean?,
    val teamName: String,
    val shortName: String,
    val image: String?,
    val countryCode: String,
    val blurHash: String?
)
