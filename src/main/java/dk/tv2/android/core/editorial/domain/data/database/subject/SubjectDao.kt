/*
 * Room access to the news subjects and to which of them the user selected.
 */
package dk.tv2.android.core.editorial.domain.data.database.subject

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SubjectDao {

    /**
     * Subjects already stored keep their row, and so the user's selection.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(subjects: List<SubjectEntity>)

    @Update
    suspend fun update(subject: SubjectEntity)

    @Query("SELECT * FROM subject_table")
    suspend fun getAll(): List<SubjectEntity>

    @Query("SELECT * FROM subject_table")
    fun observeAll(): Flow<List<SubjectEntity>>

    @Query("SELECT * FROM subject_table WHERE isSelected = 1")
    suspend fun getSelected(): List<SubjectEntity>

    /**
     * Removes every subject whose id is not listed. For example, with a, b and c stored and ids
     * [a, b], the call leaves a and b, and the rows it keeps keep their isSelected.
     */
    @Query("DELETE FROM subject_table WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<String>)
}
