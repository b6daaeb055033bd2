package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * One author in a byline: the text before the name (e.g. "af "), the name, and the profile link.
 */
data class ArticleAuthor(
    val externalId: String?,
    val prefix: String?,
    val text: String?,
    val url: String?,
    val title: String? = null,
    val image: String? = null,
)
