/*
 * Gson model of one ad placement. It holds its page, target, reference ID and type, an optional
 * Prebid config ID and size list, and one AdSlotContext for each of the four AdType values.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName
import kotlinx.collections.immutable.PersistentList

data class AdDefinition(
    @SerializedName("adnamiContext")
    val adnamiContext: AdSlotContext,
    @SerializedName("bannerContext")
    val bannerContext: AdSlotContext,
    @SerializedName("midscrollContext")
    val midscrollContext: AdSlotContext,
    @SerializedName("page")
    val page: String,
    @SerializedName("prebidConfigId")
    val prebidConfigId: String?,
    @SerializedName("referenceId")
    val referenceId: String,
    @SerializedName("sizes")
    val sizes: PersistentList<Int>?,
    @SerializedName("takeoverContext")
    val takeoverContext: AdSlotContext,
    @SerializedName("target")
    val target: String,
    @SerializedName("type")
    val type: AdType,
)
