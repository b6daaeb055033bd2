/*
 * Room row of a bookmarked article and its conversion to ArticleBookmarkItem.
 */
package dk.tv2.android.core.editorial.domain.data.database.article

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import dk.tv2.android.core.editorial.domain.entity.article.ArticleBookmarkItem

/**
 * A bookmarked (or once bookmarked) article as shown in the bookmark list. The article id is
 * unique, so storing an article again replaces its row.
 */
@Entity(tableName = "article_bookmark_table", indices = [Index(value = ["id"], unique = true)])
data class ArticleEntity(
    val id: String?,
    val isBookmarked: Boolean,
    val timestamp: Long,
    val isUnread: Boolean,
    val imageUrl: String,
    val title: String,
    val label: String,
    val labelColor: String,
    val labelTextColor: String,
    @PrimaryKey(autoGenerate = true)
    val rowId: Long = 0,
) {
    /**
     * A null id becomes an empty string, isUnread is flipped into isRead, and timestamp becomes
     * saveDate; the row id is left out.
     */
    fun toArticleBookMarkItem() = ArticleBookmarkItem(
        id = id.orEmpty(),
        isBookmarked = isBookmarked,
        saveDate = timestamp,
        isRead = !isUnread,
        imageUrl = imageUrl,
        title = title,
        label = label,
        labelColor = labelColor,
        labelTextColor = labelTextColor,
    )

    companion object {
        // The id is null and rowId is 0, so Room assigns a row id on insert. SQLite lets a unique
        // index hold several NULLs, so such rows never replace one another by id.
        fun empty() = ArticleEntity(
            id = null,
            isBookmarked = false,
            timestamp = 0,
            isUnread = false,
            imageUrl = "",
            title = "",
            label = "",
            labelColor = "",
            labelTextColor = "",
        )
    }
}
