/*
 * Turns a recommendation entity into a playable Video whose request points at the entity's own
 * guid. The new request carries over only skipAds from the incoming request, and the initiation
 * type goes into the metadata.
 */
package dk.tv2.player.ovp.recommendation

import dk.tv2.player.core.Video
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.ovp.OvpRequest

/**
 * isLive is true only for stations, and with no arts the image URL is an empty string.
 */
fun Entity.toVideo(request: OvpRequest): Video = Video(
    request = OvpRequest(common.guid, skipAds = request.skipAds),
    meta = Meta(
        id = common.guid,
        title = common.presentationTitle,
        subtitle = common.presentationSubtitle,
        isLive = this is Entity.Station,
        initiationType = request.initiationType,
        imageUrl = common.arts.firstOrNull()?.url.orEmpty()
    )
)
