/*
 * Cycling rider record decodable with kotlinx.serialization; every field defaults to empty, so
 * keys absent from the input still decode.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import kotlinx.serialization.Serializable

@Serializable
data class Participant(
    val countryCode: String = "",
    val id: String = "",
    val jersey: List<Jersey> = emptyList(),
    val name: String = "",
    val number: String = "",
    val team: String = "",
)
