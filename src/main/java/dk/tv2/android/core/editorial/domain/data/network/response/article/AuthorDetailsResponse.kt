/*
 * Gson response shapes for an author page: the author's profile and a list of the articles they
 * wrote.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.article

/**
 * An author's profile and the articles they wrote, newest first.
 */
data class AuthorDetailsResponse(
    val author: AuthorResponse,
    val content: List<AuthorArticleResponse> = emptyList(),
)

/**
 * Each profile field is nullable, so a field missing from the JSON reads as null.
 */
data class AuthorResponse(
    val name: String?,
    val isExternal: Boolean?,
    val title: String?,
    val imageURL: String?,
    val description: String?,
    val email: String?,
    val phone: String?,
    val url: String?,
)

/**
 * Only id is typed non-null; headline, image and label may be null.
 */
data class AuthorArticleResponse(
    val id: String,
    val headline: String?,
    val imageURL: String?,
    val label: String?,
)
