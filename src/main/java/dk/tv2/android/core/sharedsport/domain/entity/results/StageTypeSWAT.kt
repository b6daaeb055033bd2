/*
 * Lists the stage kinds, each tagged with a lowercase JSON name.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The SerializedName tags steer only Gson; kotlinx serialization keeps the constant names.
 */
@Serializable
enum class StageTypeSWAT {
    @SerializedName("flat")
    FLAT,
    @SerializedName("intermediate")
    INTERMEDIATE,
    @SerializedName("highmountain")
    HIGHMOUNTAIN,
    @SerializedName("timetrial")
    TIMETRIAL
}
