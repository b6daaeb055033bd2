package dk.tv2.android.core.ad.domain.data.network.editorial.viewitem

enum class AdViewItemType {
    AdView;

    companion object {
        // Case-insensitive lookup by enum name; null when nothing matches
        fun getByType(type: String?): AdViewItemType? = entries.firstOrNull { it.name.equals(type, true) }
    }

    /**
     * Concrete class for each type; the exhaustive when forces a branch for every new entry.
     */
    val classType: Class<*>
        get() =
            when (this) {
                AdView -> EditorialAdView::class.java
            }
}
