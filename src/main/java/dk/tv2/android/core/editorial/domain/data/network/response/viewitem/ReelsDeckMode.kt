package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * How a news list shows its reels deck.
 */
enum class ReelsDeckMode {
    DEFAULT,
    COMPACT,
    HIDDEN;

    companion object {
        /**
         * Matched ignoring case; null or an unknown name gives null.
         */
        fun fromName(name: String?): ReelsDeckMode? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
