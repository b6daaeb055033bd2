/*
 * Gson model of one slot context, made of a height and a zone.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName

data class AdSlotContext(
    @SerializedName("height") val height: Int,
    @SerializedName("zone") val zone: String,
)
