package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import kotlinx.collections.immutable.PersistentMap

data class DataContext(
    val listName: String?,
    val sectionTabName: String? = null,
    val backgroundColor: DynamicColor?,
    val reelContext: String?,
    val vocabulary: PersistentMap<String, String>? = null,
    /**
     * The analytics values of the page a list was loaded on (its section name), set by the app.
     */
    val map: PersistentMap<String, String>? = null,
) {
    companion object {
        /**
         * This all-null instance stands in when no context exists. Its vocabulary is null, not an
         * empty map.
         */
        val EMPTY = DataContext(null, null, null, null, null)
    }
}
