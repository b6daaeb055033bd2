package dk.tv2.android.core.domain.data.network.response.viewitem

/**
 * The viewType names of the common view items and the class each is read into. None is defined
 * yet, so every viewType falls through to the editorial and ad types.
 */
enum class CommonViewItemType(val classType: Class<out CommonViewItem>) {
    ;

    companion object {
        /**
         * Case-insensitive lookup by entry name; null when nothing matches.
         */
        fun getByType(type: String?): CommonViewItemType? = entries.firstOrNull { it.name.equals(type, true) }
    }
}
