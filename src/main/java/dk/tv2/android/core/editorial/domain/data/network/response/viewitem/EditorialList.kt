/*
 * Editorial list response holding view items, fallback items, metadata context, read-aloud text
 * and a ppid.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.common.network.ViewItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Gson fills items from either the "items" or the "views" JSON key.
 */
data class EditorialList(
    @SerializedName(value = "items", alternate = ["views"])
    val items: PersistentList<ViewItem>? = persistentListOf(),
    val fallbackItems: PersistentList<ViewItem>?,
    val dataContext: EditorialMetaContent?,
    val readAloud: String = "",
    val ppid: String? = null,
)
