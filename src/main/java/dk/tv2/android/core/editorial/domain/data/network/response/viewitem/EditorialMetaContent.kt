/*
 * Metadata for one editorial view item: content type, tracking, URLs, title, flags, colors and
 * label. Most optional fields default to an empty string, false or null when the response leaves
 * them out. EMPTY gives a fixed fallback instance. Two extension properties derive analytics and
 * share values from any instance. Because they are declared in the companion, callers need the
 * companion's members in scope to use them.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.analytics.util.data.ArticleData
import dk.tv2.android.core.designsystem.DynamicColor
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

data class EditorialMetaContent(
    val contentType: ContentType,
    val chartbeat: Chartbeat?,
    val isBreaking: Boolean? = false,
    val publicUrl: String? = "",
    val url: String?,
    val vocabulary: PersistentMap<String, String>? = persistentMapOf(),
    val title: String,
    val hasVideo: Boolean,
    val isLive: Boolean,
    val backgroundColor: DynamicColor,
    val viewContainsOwnPadding: Boolean? = false,
    val liveblogSequenceId: String? = "",
    val tintColor: DynamicColor? = null,
    val posterImageUrl: String? = "",
    val label: String? = "",
    val labelColor: DynamicColor? = null,
    val labelTextColor: DynamicColor? = null,
    val reelContext: String? = null,
    val lastUpdated: String? = null,
) {
    companion object {
        /**
         * Unlike the constructor defaults, this sets vocabulary to null and viewContainsOwnPadding
         * to true; lastUpdated keeps its default of null.
         */
        val EMPTY = EditorialMetaContent(
            contentType = ContentType.ARTICLE,
            chartbeat = null,
            isBreaking = false,
            publicUrl = "",
            url = "",
            vocabulary = null,
            title = "",
            hasVideo = false,
            isLive = false,
            backgroundColor = DynamicColor("#FFFFFF", "#FFFFFF"),
            viewContainsOwnPadding = true,
            liveblogSequenceId = "",
            tintColor = null,
            posterImageUrl = null,
            label = null,
            labelColor = null,
            labelTextColor = null,
            reelContext = null,
        )

        /**
         * Built fresh on each read: hasVideo feeds hasAudio, isLive feeds isLiveBlog and url
         * becomes articleId, so a null isBreaking passes through unchanged.
         */
        val EditorialMetaContent.articleData: ArticleData
            get() = ArticleData(
                hasAudio = this.hasVideo,
                isBreakingNews = this.isBreaking,
                isLiveBlog = this.isLive,
                articleId = this.url,
            )

        val EditorialMetaContent.shareData: Pair<String, String>
            get() {
                val title = this.title
                // A null publicUrl becomes an empty string, so the pair never holds null; for
                // example, title "News" with no publicUrl gives ("News", "").
                val url = this.publicUrl ?: ""
                return Pair(title, url)
            }
    }
}
