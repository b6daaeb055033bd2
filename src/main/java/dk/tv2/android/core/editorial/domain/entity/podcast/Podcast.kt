package dk.tv2.android.core.editorial.domain.entity.podcast

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.serialization.Serializable

/**
 * A podcast (show) with its episodes, newest first.
 */
@Serializable
data class Podcast(
    val title: String,
    val description: String,
    val imageURL: String,
    val referenceId: String,
    val viewType: EditorialViewItemType = EditorialViewItemType.Podcast,
    val episodes: List<PodcastEpisode> = emptyList(),
)
