/*
 * Builds an Episode domain object from an episode fragment. It passes the shared entity fields,
 * channel and parental guidance to their own mappers, and uses EMPTY, empty-string or zero
 * defaults for anything absent.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Channel
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.Genre
import dk.tv2.player.core.apollo.data.ParentalGuidance
import dk.tv2.player.core.apollo.data.Progress
import dk.tv2.player.mobile.fragment.EpisodeFragment

internal fun EpisodeFragment.toEpisodeViewData(): Entity.Vod.Episode {
    val entityCommon = fragments.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY
    val synopsis = synopsis ?: ""
    // Genres are not read from the fragment, so every episode gets an empty genre list.
    val genres = listOf<Genre>()
    val firstPublicationDate = firstPublicationDate?.toLong() ?: 0L
    val channel = channel?.fragments?.channelFragment?.toChannelData() ?: Channel.EMPTY
    val parentalGuidance = parentalGuidance?.fragments?.parentalGuidanceFragment?.toParentalGuidance() ?: ParentalGuidance.EMPTY
    // Progress is always EMPTY here, whereas the movie mapper reads it from the fragment.
    val progress = Progress.EMPTY
    val seriesGuid = seriesGuid ?: ""
    val seriesTitle = seriesTitle ?: ""
    val seasonNumber = seasonNumber ?: 0
    val episodeNumber = episodeNumber ?: 0
    // The series is left EMPTY, and only its guid and title are carried, through seriesGuid and
    // seriesTitle.
    val series = Entity.Vod.Series.EMPTY

    return Entity.Vod.Episode(
        common = entityCommon,
        synopsis = synopsis,
        genres = genres,
        firstPublicationDate = firstPublicationDate,
        channel = channel,
        parentalGuidance = parentalGuidance,
        progress = progress,
        seriesGuid = seriesGuid,
        seriesTitle = seriesTitle,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        series = series,
    )
}
