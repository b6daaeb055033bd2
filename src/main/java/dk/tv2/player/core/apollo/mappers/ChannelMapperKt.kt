/*
 * Builds a Channel from a channel fragment, defaulting a missing guid or title to an empty string
 * and always attaching the empty station.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Channel
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.mobile.fragment.ChannelFragment

internal fun ChannelFragment.toChannelData(): Channel =
    Channel(
        guid = this.guid ?: "",
        title = this.title ?: "",
        station = Entity.Station.EMPTY
    )
