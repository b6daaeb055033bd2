package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.common.network.ViewItem

/**
 * A view item of the editorial service; its JSON field "viewType" names the class it is read into
 * (EditorialViewItemType.classType).
 */
interface EditorialViewItem : ViewItem {
    @get:SerializedName("ignorable")
    val ignorable: Boolean?

    @get:SerializedName("viewType")
    val viewType: EditorialViewItemType
}
