/*
 * Holds an author's display link, name and image, all nullable.
 */
package dk.tv2.android.core.domain.data.network.response.appservice

data class AuthorResponse(
    val displayLink: String?,
    val name: String?,
    val image: String?
)
