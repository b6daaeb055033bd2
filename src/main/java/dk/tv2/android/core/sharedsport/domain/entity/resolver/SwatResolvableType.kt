/*
 * Maps type strings from URNs to the two supported view kinds.
 */
package dk.tv2.android.core.sharedsport.domain.entity.resolver

enum class SwatResolvableType(
    val type: String,
) {
    BannerGroup("bannergroup"),
    UpcomingMatches("upcomingmatches");

    companion object {
        /**
         * Only the input is lowercased, so "BannerGroup" matches, and an unknown type gives null.
         */
        fun fromString(type: String): SwatResolvableType? =
            SwatResolvableType.entries.find {
                it.type == type.lowercase()
            }

        fun containsType(type: String): Boolean {
            return SwatResolvableType.entries.any {
                it.type == type.lowercase()
            }
        }
    }
}
