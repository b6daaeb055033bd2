/*
 * Maps a Chartbeat section response to an entity, turning a null viewID or title into an empty
 * string.
 */
package dk.tv2.android.core.domain.data.network.mapper.section

import dk.tv2.android.core.domain.data.network.response.section.ChartbeatSectionResponse
import dk.tv2.android.core.domain.entity.section.ChartbeatSection

fun ChartbeatSectionResponse.toEntity(): ChartbeatSection {
    return ChartbeatSection(viewid = this.viewID ?: "", title = this.title ?: "")
}
