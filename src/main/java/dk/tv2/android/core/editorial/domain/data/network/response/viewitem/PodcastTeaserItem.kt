/*
 * A podcast episode as a feed item, with a converter to the PodcastEpisode entity. Every field
 * except referenceId and title has a default, such as 0 for date or an empty string for the URLs.
 * The converter copies the fields one to one, viewType included.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import java.util.UUID

/**
 * A podcast episode in a feed.
 */
data class PodcastTeaserItem(
    override val viewType: EditorialViewItemType = EditorialViewItemType.PodcastEpisode,
    val date: Long = 0,
    val description: String = "",
    val duration: Int = 0,
    val fileLength: Int = 0,
    val imageURL: String = "",
    val mediaURL: String = "",
    val podcastId: String? = null,
    val podcastName: String = "",
    val referenceId: String,
    val title: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem {
    companion object {
        /**
         * Copies each value unchanged, so a null podcastId stays null; uuid and ignorable are not
         * passed to the episode.
         */
        fun toPodcastEpisode(item: PodcastTeaserItem) = PodcastEpisode(
            date = item.date,
            description = item.description,
            duration = item.duration,
            fileLength = item.fileLength,
            imageURL = item.imageURL,
            mediaURL = item.mediaURL,
            podcastId = item.podcastId,
            podcastName = item.podcastName,
            referenceId = item.referenceId,
            title = item.title,
            viewType = item.viewType,
        )
    }
}
