/*
 * Maps a tournament response to a Tournament entity and replaces each null string with an empty
 * string.
 */
package dk.tv2.android.core.domain.data.network.mapper.section

import dk.tv2.android.core.domain.data.network.response.section.TournamentResponse
import dk.tv2.android.core.domain.entity.section.Tournament

fun TournamentResponse.toEntity(): Tournament {
    // A missing index becomes -1, which keeps it distinct from a real index of 0.
    return Tournament(
            title = this.title ?: "",
            identifier = this.identifier ?: "",
            sportIdentifier = this.sportIdentifier ?: "",
            templateIdentifier = this.templateIdentifier ?: "",
            sportName = this.sportName ?: "",
            sectionIdentifer = this.sectionIdentifier ?: "",
            index = this.index ?: -1
    )
}
