/*
 * Holds one live blog revision event, pairing a type string with its post.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

data class LiveBlogRevisionEvent(
    val type: String,
    val post: LiveBlogPostContent,
)
