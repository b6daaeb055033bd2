/*
 * Describes one article author as read by Gson: snake_case keys map through @SerializedName, and a
 * missing key leaves its field null.
 */
package dk.tv2.android.core.domain.data.network.response

import com.google.gson.annotations.SerializedName

class AuthorResponse {
  var name: String? = null
  var profile: Boolean? = null
  @SerializedName("portrait_url") var portraitUrl: String? = null
  @SerializedName("profile_page_url") var profilePageUrl: String? = null
  @SerializedName("author_title") var authorTitle: String? = null
}
