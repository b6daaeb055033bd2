package dk.tv2.android.core.editorial.domain.data.database.article

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleDao {

    /**
     * A row with the same article id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(article: ArticleEntity)

    /**
     * Matched by article id (unique), so the row is replaced even though the item does not carry
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(article: ArticleEntity)

    /**
     * The bookmarked articles, newest first; emits again on every change.
     */
    @Query("SELECT * FROM article_bookmark_table WHERE isBookmarked = 1 ORDER BY timestamp DESC")
    fun getAll(): Flow<List<ArticleEntity>>

    @Query("SELECT * FROM article_bookmark_table WHERE id = :id LIMIT 1")
    fun getByIdFlow(id: String): Flow<ArticleEntity?>

    @Query("SELECT COUNT(*) FROM article_bookmark_table WHERE isBookmarked = 1 AND isUnread = 1")
    fun getUnreadArticleCountFlow(): Flow<Int>
}
