/*
 * Holds one service-message teaser parsed from JSON with Gson and exposes it as a ListItem for
 * teaser lists. The four overridden fields identify and classify the item; every display field is
 * optional and stays null when its key is absent.
 */
package dk.tv2.android.core.domain.data.network.response.teaser

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint

/**
 * Gson matches keys by the annotations, so the JSON key isDismissable fills isDismissible despite
 * the differing spelling.
 */
data class TeaserServiceMessageResponse(
    @SerializedName("referenceId")
    override val referenceId: String,
    @SerializedName("referenceType")
    override val referenceType: String,
    @SerializedName("cellType")
    override val cellType: TeaserCellTypeHint,
    @SerializedName("provider")
    override val provider: String,
    @SerializedName("actionText")
    val actionText: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("deeplink")
    val deepLink: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("isDismissable")
    val isDismissible: Boolean? = null,
    @SerializedName("buttonBackgroundColor")
    val buttonBackgroundColor: String? = null,
    @SerializedName("detail")
    val detail: String? = null,
    @SerializedName("buttonTextColor")
    val buttonTextColor: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("detailTextColor")
    val detailTextColor: String? = null
) : ListItem {
    /**
     * Kotlin's toString on a null title yields the text "null", so every untitled message gets
     * that same compareTo value.
     */
    override val compareTo: String
        get() = title.toString()
}
