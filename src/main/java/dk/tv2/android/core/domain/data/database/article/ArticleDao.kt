/*
 * Room queries over the articles table, which ArticleDBController uses to look up, update, insert
 * and evict articles.
 */
package dk.tv2.android.core.domain.data.database.article

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import dk.tv2.android.core.domain.entity.article.Article

@Dao
interface ArticleDao {

    @Query("SELECT * FROM articles where id=:identifier LIMIT 1")
    fun selectArticleByIdentifier(identifier: String): Article?

    @get:Query("SELECT COUNT(*) FROM articles")
    val articleCount: Int

    /**
     * Deletes every row tied at the minimum timestamp, so a tie removes several rows; an empty
     * table deletes nothing.
     */
    @Query("DELETE FROM articles WHERE timestamp = (SELECT MIN(timestamp) FROM articles)")
    fun removeOldestEntry()

    @Update
    suspend fun updateArticle(article: Article)

    @Insert
    suspend fun insertArticle(article: Article)
}
