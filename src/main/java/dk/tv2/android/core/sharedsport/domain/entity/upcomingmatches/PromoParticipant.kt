/*
 * Describes one match participant with its country, logo and score as text.
 */
package dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches

data class PromoParticipant(
    val id: String,
    val name: String,
    val country: CountryDTO,
    val logo: String,
    val score: String
)
