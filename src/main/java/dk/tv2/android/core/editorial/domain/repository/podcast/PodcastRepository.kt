/*
 * Serves podcasts and their episodes from the service and keeps two local stores. One is a cache
 * of the podcasts themselves, read back when the service fails. The other holds per-episode
 * playback progress, which every fetched podcast is merged with through withLocalProgress before
 * it is returned. Progress enters that store only through upsertPodcastEpisode.
 */
package dk.tv2.android.core.editorial.domain.repository.podcast

import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastDao
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastEntity
import dk.tv2.android.core.editorial.domain.data.database.podcast.episode.PodcastEpisodeDao
import dk.tv2.android.core.editorial.domain.data.network.api.PodcastEditorialApi
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode.Companion.toEntity
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import timber.log.Timber

class PodcastRepository(
    private val podcastApi: PodcastEditorialApi,
    private val podcastDao: PodcastDao,
    private val podcastEpisodeDao: PodcastEpisodeDao,
) {
    /**
     * Every podcast, its episodes carrying how far the user got; when the service cannot be
     * reached, the podcasts last fetched, without episodes.
     */
    suspend fun getPodcasts(): List<Podcast> {
        return try {
            val podcasts = podcastApi.getPodcasts()
            // The podcasts are cached before the merge, so the fallback below has rows to read the
            // next time the service fails.
            podcastDao.insertAll(podcasts.map { PodcastEntity(it.referenceId, it.title, it.description, it.imageURL) })
            podcasts.map { it.withLocalProgress() }
        } catch (e: Exception) {
            Timber.e(e)
            // Arguments are positional: name, description, imageURL, id. Episodes take their
            // default, an empty list.
            podcastDao.getAll().map { Podcast(it.title, it.description, it.imageURL, it.podcastId) }
        }
    }

    /**
     * One podcast with stored progress merged in. On any failure it returns null, with no cached
     * fallback.
     */
    suspend fun getPodcast(referenceId: String): Podcast? {
        return try {
            podcastApi.getPodcast(referenceId).withLocalProgress()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * The newest episodes of all podcasts, newest first.
     */
    suspend fun getLatestEpisodes(): List<PodcastEpisode> =
        getPodcasts().flatMap { it.episodes }.sortedByDescending { it.date }

    /**
     * Stores the episode with its progress, replacing the stored one.
     */
    suspend fun upsertPodcastEpisode(episode: PodcastEpisode) {
        podcastEpisodeDao.insert(episode.toEntity())
    }

    /**
     * Each episode that has a stored row takes its stored progressRatio, and a ratio of 1 or more
     * also marks it COMPLETED; a ratio of 0.4 keeps the episode's own playing state. Episodes with
     * no stored row pass through unchanged. There is one DAO lookup per episode.
     */
    private suspend fun Podcast.withLocalProgress(): Podcast =
        copy(episodes = episodes.map { episode ->
            val stored = podcastEpisodeDao.getById(episode.referenceId) ?: return@map episode
            episode.copy(
                progressRatio = stored.progressRatio,
                playingState = if (stored.progressRatio >= 1f) PodcastEpisodePlayingState.COMPLETED else episode.playingState,
            )
        })
}
