/*
 * Describes an app section as a Room row in section_table, keyed by sectionId in column id. All
 * properties have defaults, so Kotlin also emits a no-argument constructor, and Serializable
 * allows Java serialization.
 */
package dk.tv2.android.core.domain.entity.section.appservice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import dk.tv2.android.core.domain.data.database.section.IsNewColumnConverter
import java.io.Serializable

/**
 * The hasBeenShown flag is stored in the isNew column through IsNewColumnConverter.
 */
@Entity(tableName = "section_table")
data class Section(
    @PrimaryKey @ColumnInfo(name = "id") val sectionId: String = "",
    var title: String = "",
    var type: String = "",
    var color: String = "",
    var iconUrl: String = "",
    val statistics: String = "",
    var sortOrder: Int = 0,
    var contentURL: String = "",
    var associatedSport: String = "",
    val urlTabs: List<UrlTab> = emptyList(),
    var sectionTabs: List<UrlTab> = emptyList(),
    @ColumnInfo(name = "isNew") @field:TypeConverters(IsNewColumnConverter::class) var hasBeenShown: Boolean = false,
    var isSelected: Boolean = false
) : Serializable
