/*
 * Room access to push_tag_table. Inserts replace any row with the same primary key, and updates
 * match rows by primary key. Reads come either once through suspend calls or continuously through
 * LiveData. Selection is kept in an integer isSelected column, which the queries treat as selected
 * when it is 1.
 */
package dk.tv2.android.core.domain.data.database.pushtag

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dk.tv2.android.core.domain.entity.push.PushTag

@Dao
interface PushTagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPushTag(pushTag: PushTag)

    @Update
    suspend fun updatePushTag(pushTag: PushTag)

    @Query("SELECT * FROM push_tag_table WHERE tag = :tag")
    suspend fun getPushTagByIdentifier(tag: String): PushTag

    @Query("SELECT * FROM push_tag_table")
    suspend fun getAllPushTags(): List<PushTag>

    /**
     * Changes only the isSelected column of rows whose tag matches and leaves the other fields
     * alone; pass 1 so the row is returned by getSelectedPushTags.
     */
    @Query("UPDATE push_tag_table SET isSelected = :isSelected WHERE tag = :identifier")
    suspend fun setSelectedPushTagsFromId(identifier: String, isSelected: Int)

    @Update
    suspend fun setSelectedPushTags(pushTags: List<PushTag>)

    @Update
    suspend fun setAllPushTags(pushTags: List<PushTag>)

    @Query("SELECT * FROM push_tag_table")
    fun observePushTags(): LiveData<List<PushTag>>

    @Query("SELECT * FROM push_tag_table WHERE isSelected = 1")
    suspend fun getSelectedPushTags(): List<PushTag>

    /**
     * When several rows share the sectionId, LIMIT 1 returns just one of them, and with no ORDER
     * BY the query does not fix which one.
     */
    @Query("SELECT * FROM push_tag_table WHERE sectionId = :sectionId LIMIT 1")
    suspend fun getPushTagBySectionId(sectionId: String): PushTag

    @Query("SELECT isSelected FROM push_tag_table WHERE sectionId = :sectionId LIMIT 1")
    suspend fun getPushStateForSection(sectionId: String): Int
}
