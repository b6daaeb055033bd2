/*
 * Holds a country's code, names and two image URLs as strings.
 */
package dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches

data class CountryDTO(
    val code: String,
    val name: String,
    val squareImageURL: String,
    val roundImageURL: String,
    val shortName: String
)
