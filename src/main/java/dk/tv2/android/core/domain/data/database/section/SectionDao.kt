/*
 * Room access to section_table: inserts replace on conflict, updates and deletes match by primary
 * key, suspend calls give one-off reads, and LiveData streams every row. The queries treat the
 * isSelected and isNew columns as 1 or 0 flags.
 */
package dk.tv2.android.core.domain.data.database.section

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dk.tv2.android.core.domain.entity.section.appservice.Section

@Dao
interface SectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSections(sections: List<Section>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: Section)

    @Update
    suspend fun updateSection(section: Section)

    @Delete
    suspend fun deleteSection(section: Section)

    @Query("SELECT * FROM section_table WHERE id = :id")
    suspend fun getSectionFromId(id: String): Section

    @Query("SELECT * FROM section_table WHERE isSelected = 1")
    suspend fun getSelectedSections(): List<Section>

    @Query("SELECT * FROM section_table WHERE isNew = 1")
    suspend fun getNewSections(): List<Section>

    /**
     * Returns sections that are selected and have isNew = 0, that is, selected sections not
     * flagged as new; the list is empty when none match.
     */
    @Query("SELECT * FROM section_table WHERE isSelected = 1 and isNew = 0")
    suspend fun isThereNewSections(): List<Section>

    @Query("SELECT * FROM section_table")
    fun observeOnAllSections(): LiveData<List<Section>>

    @Query("SELECT * FROM section_table")
    suspend fun getAllSections(): List<Section>

    /**
     * Has no WHERE clause, so it marks every row in the table as selected.
     */
    @Query("UPDATE section_table SET isSelected = 1")
    suspend fun setAllSectionSelected()
}
