/*
 * Represents one editorial ad slot by its definition, height and name, defaulting to the AdView
 * type and a fresh random uuid for each instance.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.viewitem

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import java.util.UUID

data class EditorialAdView(
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: AdViewItemType = AdViewItemType.AdView,
    @SerializedName("definition")
    val definition: AdDefinition,
    @SerializedName("height")
    val height: Int,
    @SerializedName("isLiveblogAd")
    val isLiveBlogAd: Boolean = false,
    @SerializedName("name")
    val name: String,
) : AdViewItem {
    /**
     * Only the exact, case-sensitive name "top" counts as the top slot.
     */
    fun isTop() = name == "top"
}
