/*
 * One HTML paragraph item. Gson fills type from the JSON viewType field, and the viewType override
 * returns it, so the JSON and the interface share one value.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A paragraph of article text as HTML.
 */
data class EditorialParagraphContent(
    @SerializedName("viewType")
    val type: EditorialViewItemType = EditorialViewItemType.ParagraphContentArticle,
    val body: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem {
    override val viewType: EditorialViewItemType
        get() = type
}
