/*
 * Extends ViewItem with an optional ignorable flag and an ad view type, both named for Gson.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.viewitem

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.common.network.ViewItem

interface AdViewItem : ViewItem {
    @get:SerializedName("ignorable")
    val ignorable: Boolean?

    @get:SerializedName("viewType")
    val viewType: AdViewItemType
}
