/*
 * Push tag stored as a Room row in push_tag_table and also serializable, with mutable flags.
 */
package dk.tv2.android.core.domain.entity.push

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "push_tag_table")
class PushTag(
    @PrimaryKey
    var tag: String = "",
    var description: String = "",
    var name: String = "",
    var sectionId: String = "",
    var isPrimary: Boolean = false,
    var isSelected: Boolean = false,
    var hasBeenEdited: Boolean = false
) : Serializable
