package dk.tv2.android.core.editorial.domain.entity.article

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserType
import dk.tv2.android.core.player.entity.CoreVideo

/**
 * A teaser click: what to open (articleId for articles and live blogs, externalURL for external
 * links, video for videos and reels) and where the teaser sat, for analytics.
 */
data class ShowArticleData(
    val articleId: String,
    val articleNumber: Int = -1,
    val title: String = "",
    val sections: List<String> = emptyList(),
    val topic: String = "",
    val contentType: ContentType = ContentType.ARTICLE,
    val type: TeaserType? = null,
    val parentDeck: String = "",
    val externalURL: String? = null,
    val video: CoreVideo? = null,
) {
    companion object {
        val EMPTY = ShowArticleData(articleId = "")
    }
}
