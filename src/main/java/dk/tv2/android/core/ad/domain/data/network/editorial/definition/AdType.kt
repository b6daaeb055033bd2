/*
 * Enum of ad slot kinds that Gson maps from their serialized names. The JSON value "default" maps
 * to Banner, and unknown names come out as null.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName

enum class AdType {

    @SerializedName("adnami")
    Adnami,

    @SerializedName("default")
    Banner,

    @SerializedName("midscroll")
    Midscroll,

    @SerializedName("takeover")
    Takeover,
}
