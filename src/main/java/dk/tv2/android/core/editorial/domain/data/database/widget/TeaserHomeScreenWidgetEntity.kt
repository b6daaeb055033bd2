package dk.tv2.android.core.editorial.domain.data.database.widget

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A home-screen widget the user has placed.
 */
@Entity(tableName = "teaser_widget_table")
data class TeaserHomeScreenWidgetEntity(
    @PrimaryKey
    val appWidgetId: Int,
)

/**
 * A subject a widget shows teasers of.
 */
@Entity(tableName = "teaser_widget_subject_table", primaryKeys = ["appWidgetId", "subjectId"])
data class TeaserHomeScreenWidgetSubjectEntity(
    val appWidgetId: Int,
    val subjectId: String,
)
