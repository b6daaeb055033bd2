package dk.tv2.android.core.domain.data.network.response

/**
 * An article's image as the older article endpoint sends it; nothing reads its fields yet.
 */
class ArticleImageResponse
