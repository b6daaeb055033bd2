/*
 * Maps a TV listing teaser response to a TvListingTeaser entity. Identity fields, start and end
 * times, tag, channelId and tournamentInfo are copied as they are. Title, both team names, sport
 * name and tournament fall back to empty strings when null.
 */
package dk.tv2.android.core.domain.data.network.mapper.teaser

import dk.tv2.android.core.domain.data.network.response.teaser.TvListingTeaserResponse
import dk.tv2.android.core.domain.entity.teaser.TvListingTeaser

fun TvListingTeaserResponse.toTvListingTeaser(): TvListingTeaser {
    return TvListingTeaser(
            referenceId = this.referenceId,
            provider = this.provider,
            referenceType = this.referenceType,
            cellType = this.cellType,
            startTime = this.startTime,
            endTime = this.endTime,
            tag = this.tag,
            title = this.title ?: "",
            teamOne = this.teamOne ?: "",
            teamTwo = this.teamTwo ?: "",
            sportName = this.sportName ?: "",
            channelId = this.channelId,
            tournament = this.tournament ?: "",
            tournamentInfo = this.tournamentInfo,
    )
}
