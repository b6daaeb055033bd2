package dk.tv2.android.core.editorial.domain.entity.podcast

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A podcast (show) with its episodes, newest first. The service names its name "title" and its id
 * "referenceId"; both names read the same values.
 */
@Serializable
data class Podcast(
    @SerialName("title") @SerializedName("title")
    val name: String,
    val description: String,
    val imageURL: String,
    @SerialName("referenceId") @SerializedName("referenceId")
    val id: String,
    val viewType: EditorialViewItemType = EditorialViewItemType.Podcast,
    val episodes: List<PodcastEpisode> = emptyList(),
) {
    val title: String
        get() = name

    val referenceId: String
        get() = id

    companion object {
        /**
         * No podcast: blank name, description, image and id, and no episodes.
         */
        val EMPTY = Podcast(name = "", description = "", imageURL = "", id = "")
    }
}
