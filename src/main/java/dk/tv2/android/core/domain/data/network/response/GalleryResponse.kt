/*
 * One gallery image entry in which every field defaults to null, and fallback_url is bound by its
 * JSON key.
 */
package dk.tv2.android.core.domain.data.network.response

import com.google.gson.annotations.SerializedName

data class GalleryResponse (
  var image: String? = null,
  var caption: String? = null,
  var credit: String? = null,
  @SerializedName("fallback_url") var fallbackUrl: String? = null
)
