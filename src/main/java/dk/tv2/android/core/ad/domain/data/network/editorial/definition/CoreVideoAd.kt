/*
 * Holds the size, template and optional prebid config id of a video ad.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization leaves prebidConfigId null when the field is missing.
 */
@Serializable
data class CoreVideoAd(
    @SerializedName("height")
    val height: Int,
    @SerializedName("prebidConfigId")
    val prebidConfigId: String? = null,
    @SerializedName("template")
    val template: String,
    @SerializedName("width")
    val width: Int,
) : java.io.Serializable
