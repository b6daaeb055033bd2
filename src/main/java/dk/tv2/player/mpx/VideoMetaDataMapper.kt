/*
 * Builds the player's Meta record from MPX video metadata and the request that asked for it.
 * Identity, titles and image come from the metadata. Position, article URL and initiation details
 * are copied from the request, and each tracking object is keyed by the guid.
 */
package dk.tv2.player.mpx

import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.meta.tracking.AdobeTracking
import dk.tv2.player.core.meta.tracking.ConvivaTracking
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.core.meta.tracking.NielsenTracking
import dk.tv2.player.mpx.network.video.response.VideoMetaData
import java.util.concurrent.TimeUnit

fun VideoMetaData.toContentInfo(request: MpxRequest) =
    Meta(
        id = guid,
        title = title,
        subtitle = description,
        isLive = videoTypes.any { it.type == "live" },
        duration = TimeUnit.SECONDS.toMillis(duration.toLong()),
        category = category,
        provider = Provider.Mpx,
        imageUrl = thumbnail,
        publicationDate = pubDate,
        isMain = request.isMain,
        initiationType = request.initiationType,
        adobeTracking = AdobeTracking(guid, title),
        channelId = "TV2DK",
        convivaTracking = ConvivaTracking(guid),
        nielsenTracking = NielsenTracking(guid),
        gallupTracking = GallupTracking(guid),
        lastKnownPosition = request.startPosition,
        url = request.articleUrl,
        isAdAllowed = !(videoTypes.any { it.type == "live" } || adPolicyId.isBlank()),
    )
