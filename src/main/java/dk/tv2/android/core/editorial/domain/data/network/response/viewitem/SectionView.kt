/*
 * A section entry in the section list. Gson reads viewType into type, and the overridden viewType
 * returns it; built in code without a type, it is Section.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A section in the section list; deeplink opens it.
 */
data class SectionView(
    @SerializedName("viewType")
    val type: EditorialViewItemType = EditorialViewItemType.Section,
    val title: String,
    val deeplink: String,
    val imageURL: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem {
    override val viewType: EditorialViewItemType
        get() = type
}
