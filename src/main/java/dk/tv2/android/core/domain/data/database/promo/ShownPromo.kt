/*
 * Room entity with one row per referenceId, its primary key; EMPTY is a shared instance whose id
 * is fixed.
 */
package dk.tv2.android.core.domain.data.database.promo

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "shown_promo_table")
class ShownPromo(
    @PrimaryKey
    val referenceId: String = ""
) : Serializable {
    companion object {
        val EMPTY = ShownPromo(referenceId = "-1")
    }
}
