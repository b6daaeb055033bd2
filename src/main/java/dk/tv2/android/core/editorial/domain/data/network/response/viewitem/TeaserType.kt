package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * Where a teaser sits, as analytics reports it.
 */
enum class TeaserType {
    POWER_LINK,
    TEASER,
    LIST,
    DECK;

    companion object {
        /**
         * The type a list header's title names, matched ignoring case; null when none does.
         */
        fun type(title: String?): TeaserType? = entries.firstOrNull { it.name.equals(title?.trim()?.replace(' ', '_'), ignoreCase = true) }
    }
}
