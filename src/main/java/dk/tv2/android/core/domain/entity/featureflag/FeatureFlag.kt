package dk.tv2.android.core.domain.entity.featureflag

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A feature switched on for this app by the core service; a feature is on while its flag is
 * stored.
 */
@Entity(tableName = "feature_flag_table")
class FeatureFlag {
    @PrimaryKey
    var name: String = ""
}
