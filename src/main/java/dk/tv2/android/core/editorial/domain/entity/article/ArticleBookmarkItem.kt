/*
 * Turns a bookmark list row into the database entity it is stored as.
 */
package dk.tv2.android.core.editorial.domain.entity.article

import dk.tv2.android.core.editorial.domain.data.database.article.ArticleEntity

/**
 * One row of the bookmark list; saveDate is when it was bookmarked (epoch millis).
 */
data class ArticleBookmarkItem(
    val id: String,
    val isBookmarked: Boolean,
    val saveDate: Long?,
    val isRead: Boolean,
    val imageUrl: String,
    val title: String,
    val label: String,
    val labelColor: String,
    val labelTextColor: String,
) {
    /**
     * A null saveDate is stored as timestamp 0, and isRead is inverted into isUnread, so a read
     * item is stored with isUnread = false.
     */
    fun toEntity() = ArticleEntity(
        id = id,
        isBookmarked = isBookmarked,
        timestamp = saveDate ?: 0,
        isUnread = !isRead,
        imageUrl = imageUrl,
        title = title,
        label = label,
        labelColor = labelColor,
        labelTextColor = labelTextColor,
    )
}
