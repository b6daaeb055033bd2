/*
 * Holds one shortcut teaser parsed from JSON and exposes it as a ListItem, with an icon, label,
 * title and deep link for display.
 */
package dk.tv2.android.core.domain.data.network.response.teaser

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint

/**
 * The four ListItem fields carry no annotation, so Gson reads them under their property names;
 * provider and referenceType may be null here.
 */
data class TeaserShortcutResponse(
    override val referenceId: String,
    override val provider: String?,
    override val referenceType: String?,
    override val cellType: TeaserCellTypeHint,
    @SerializedName("iconText")
    val iconText: String? = null,
    @SerializedName("deeplink")
    val deepLink: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null
) : ListItem {
    override val compareTo: String
        get() = title.toString()
}
