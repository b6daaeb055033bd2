/*
 * Records which home-screen widgets exist and which subjects each one shows, in two Room tables
 * keyed by appWidgetId. Widget rows and widget–subject link rows are inserted separately. The
 * selected subjects are read back by joining the link table with subject_table.
 * deleteWidgetAndSubjects removes a widget and its links in one transaction.
 */
package dk.tv2.android.core.editorial.domain.data.database.widget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity

@Dao
interface TeaserHomeScreenWidgetDao {

    /**
     * With IGNORE, inserting a widget id that is already stored keeps the existing row and does
     * not throw.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWidget(widget: TeaserHomeScreenWidgetEntity)

    @Query("SELECT appWidgetId FROM teaser_widget_table")
    suspend fun getAllWidgetIds(): List<Int>

    @Query("DELETE FROM teaser_widget_table WHERE appWidgetId = :appWidgetId")
    suspend fun deleteWidget(appWidgetId: Int)

    /**
     * The pair (appWidgetId, subjectId) is the primary key, so inserting the same pair again is
     * silently ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubject(subject: TeaserHomeScreenWidgetSubjectEntity)

    @Query("DELETE FROM teaser_widget_subject_table WHERE appWidgetId = :appWidgetId AND subjectId = :subjectId")
    suspend fun deleteSubject(appWidgetId: Int, subjectId: String)

    @Query("DELETE FROM teaser_widget_subject_table WHERE appWidgetId = :appWidgetId")
    suspend fun deleteSubjects(appWidgetId: Int)

    /**
     * The subjects this widget shows, as stored in the subject table.
     */
    @Query(
        "SELECT subject_table.* FROM subject_table INNER JOIN teaser_widget_subject_table " +
            "ON subject_table.id = teaser_widget_subject_table.subjectId " +
            "WHERE teaser_widget_subject_table.appWidgetId = :appWidgetId"
    )
    /**
     * The inner join drops link rows whose subjectId has no match in subject_table, and an unknown
     * widget id gives an empty list.
     */
    suspend fun getSelectedSubjects(appWidgetId: Int): List<SubjectEntity>

    /**
     * Removes the widget and its subject choices together.
     */
    @Transaction
    suspend fun deleteWidgetAndSubjects(appWidgetId: Int) {
        // Both deletes run in one transaction, so they commit together or not at all.
        deleteSubjects(appWidgetId)
        deleteWidget(appWidgetId)
    }
}
