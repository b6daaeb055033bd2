/*
 * One related link made of a title and a URL, with annotations pinning the JSON keys against
 * renames.
 */
package dk.tv2.android.core.domain.data.network.response

import com.google.gson.annotations.SerializedName

data class RelatedItemResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("url") val url: String? = null
)
