/*
 * Converts series GraphQL fragments into Entity.Vod.Series, with each nullable field falling back
 * to an EMPTY constant, an empty string, 0L or an empty list. The full fragment fills every field.
 * The shallow fragment fills only the entity, channel, guidance, genres and categories, and blanks
 * the rest.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Channel
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.ParentalGuidance
import dk.tv2.player.mobile.fragment.SeriesFragment
import dk.tv2.player.mobile.fragment.ShallowSeriesFragment

fun SeriesFragment.toSeriesData() = Entity.Vod.Series(
        fragments.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY,
        synopsis ?: "",
        genres?.mapToGenresViewData() ?: emptyList(),
        firstPublicationDate = firstPublicationDate?.toLong() ?: 0L,
        channel = channel?.fragments?.channelFragment?.toChannelData() ?: Channel.EMPTY,
        parentalGuidance = parentalGuidance?.fragments?.parentalGuidanceFragment?.toParentalGuidance() ?: ParentalGuidance.EMPTY,
        seasons = seasons?.mapToSeasonsViewData() ?: emptyList(),
        episodes = episodes?.nodes?.map { node -> node?.fragments?.episodeFragment?.toEpisodeViewData() ?: Entity.Vod.Episode.EMPTY } ?: emptyList(),
        categories = categories?.mapToCategoriesViewData() ?: emptyList()
)


/**
 * Synopsis, publication date, seasons and episodes are set to the same blanks the full mapper uses
 * for missing data, so a shallow series looks like one with those fields absent.
 */
fun ShallowSeriesFragment.toSeriesData() = with(Entity.Vod.Series) {
    Entity.Vod.Series(
            fragments.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY,
            channel = channel?.fragments?.channelFragment?.toChannelData() ?: Channel.EMPTY,
            parentalGuidance = parentalGuidance?.fragments?.parentalGuidanceFragment?.toParentalGuidance() ?: ParentalGuidance.EMPTY,
            genres = genres?.mapToGenresViewData() ?: emptyList(),
            categories = categories?.mapToCategoriesViewData() ?: emptyList(),
            // ignore fields
            synopsis = "",
            firstPublicationDate = 0L,
            seasons = emptyList(),
            episodes = emptyList())
}
