package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * What a teaser or page opens; value is the lowercase name the article screen is given.
 */
enum class ContentType {
    ARTICLE,
    LIVEBLOG,
    SPECIAL,
    VIDEO,
    REEL,
    OPINION,
    GALLERY,
    EXTERNAL,
    CHROMELESS;

    val value: String
        get() = name.lowercase()
}
