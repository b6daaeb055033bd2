/*
 * Maps a series' season nodes into `Season` items, using only the data held in each node's
 * season-without-episodes fragment.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Season
import dk.tv2.player.mobile.fragment.SeriesFragment

internal fun SeriesFragment.Seasons.mapToSeasonsViewData(): List<Season> =
    nodes?.map {
        // A null node or fragment still produces a `Season`, with id "", title "" and season
        // number 0, so the output list stays as long as the node list.
        Season(
            id = it?.fragments?.seasonWithoutEpisodesFragment?.id ?: "",
            title = it?.fragments?.seasonWithoutEpisodesFragment?.title ?: "",
            seasonNumber = it?.fragments?.seasonWithoutEpisodesFragment?.seasonNumber ?: 0
        )
    } ?: listOf()
