package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A web page embedded without any frame; read from "viewType" like every view item.
 */
data class EditorialToolboxChromelessContent(
    @SerializedName("viewType")
    val viewItemType: EditorialViewItemType = EditorialViewItemType.ChromelessEmbedArticle,
    val url: String,
    val horizontalPadding: Int? = null,
    val bottomPadding: Int? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem {
    override val viewType: EditorialViewItemType
        get() = viewItemType
}
