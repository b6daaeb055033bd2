/*
 * Builds a Movie domain object from a movie fragment, reusing the entity, genre, channel, parental
 * guidance and progress mappers, and substitutes EMPTY, empty or zero defaults for absent fields.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Channel
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.ParentalGuidance
import dk.tv2.player.core.apollo.data.Progress
import dk.tv2.player.mobile.fragment.MovieFragment

fun MovieFragment.toMovieViewData(): Entity.Vod.Movie {
    val entityCommon = fragments.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY
    val synopsis = synopsis ?: ""
    // Unlike episodes, movies take their genres from the fragment.
    val genres = genres?.mapToGenresViewData() ?: emptyList()
    val channel = channel?.fragments?.channelFragment?.toChannelData() ?: Channel.EMPTY
    val parentalGuidance = parentalGuidance?.fragments?.parentalGuidanceFragment?.toParentalGuidance() ?: ParentalGuidance.EMPTY
    val firstPublicationDate = firstPublicationDate?.toLong() ?: 0L
    // Progress is read from the fragment and falls back to Progress.EMPTY only when it is absent.
    val progressViewData = progress?.toProgressViewData() ?: Progress.EMPTY

    return Entity.Vod.Movie(
        common = entityCommon,
        synopsis = synopsis,
        genres = genres,
        firstPublicationDate = firstPublicationDate,
        channel = channel,
        parentalGuidance = parentalGuidance,
        progress = progressViewData,
    )
}
