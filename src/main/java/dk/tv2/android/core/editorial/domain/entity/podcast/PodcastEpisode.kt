/*
 * Models one podcast episode as an immutable serializable value and converts it to the database
 * entity. The companion's toEntity copies the shared fields and renames referenceId to
 * podcastEpisodeId.
 */
package dk.tv2.android.core.editorial.domain.entity.podcast

import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastEpisodeEntity
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, fields that have defaults (playingState, podcastId, progressRatio)
 * may be missing from the input and then take those defaults.
 */
@Serializable
data class PodcastEpisode(
  val date: Long,
  val description: String,
  val duration: Int,
  val fileLength: Int,
  val imageURL: String,
  val mediaURL: String,
  val playingState: PodcastEpisodePlayingState = PodcastEpisodePlayingState.INACTIVE,
  val podcastId: String? = null,
  val podcastName: String,
  val progressRatio: Float = 0.0f,
  val referenceId: String,
  val title: String,
  val viewType: EditorialViewItemType
) {
  companion object {
    /**
     * Placeholder episode with blank strings, zero numbers, no podcastId and the PodcastEpisode
     * view type.
     */
    val EMPTY = PodcastEpisode(
      date = 0,
      description = "",
      duration = 0,
      fileLength = 0,
      imageURL = "",
      mediaURL = "",
      playingState = PodcastEpisodePlayingState.INACTIVE,
      podcastId = null,
      podcastName = "",
      progressRatio = 0.0f,
      referenceId = "",
      title = "",
      viewType = EditorialViewItemType.PodcastEpisode
    )

    /**
     * Declared in the companion, so callers must import it from there; playingState and viewType
     * are not carried into the entity.
     */
    fun PodcastEpisode.toEntity() = PodcastEpisodeEntity(
      podcastEpisodeId = referenceId,
      podcastId = podcastId,
      title = title,
      progressRatio = progressRatio,
      date = date,
      description = description,
      duration = duration,
      fileLength = fileLength,
      imageURL = imageURL,
      mediaURL = mediaURL,
      podcastName = podcastName
    )
  }
}
