/*
 * Gson model of app-wide ad settings for OMID and Prebid. Gson may still leave the non-nullable
 * prebidHost null when the JSON lacks it.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName

data class AdContext(
    @SerializedName("appleId") val appleId: String?,
    @SerializedName("omidPartnerName") val omidPartnerName: String?,
    @SerializedName("omidPartnerVersion") val omidPartnerVersion: String?,
    @SerializedName("prebidAccountId") val prebidAccountId: String?,
    @SerializedName("prebidEnabled") val prebidEnabled: Boolean,
    @SerializedName("prebidHost") val prebidHost: String,
)
