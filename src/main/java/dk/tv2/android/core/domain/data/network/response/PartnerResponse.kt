/*
 * Partner link data with related items. Each @SerializedName repeats its property name, so
 * renaming a property keeps the JSON key.
 */
package dk.tv2.android.core.domain.data.network.response

import com.google.gson.annotations.SerializedName

data class PartnerResponse(
    @SerializedName("linkTitle") val linkTitle: String? = null,
    @SerializedName("related") val related: List<RelatedItemResponse>? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("linkUrl") val linkUrl: String? = null
)
