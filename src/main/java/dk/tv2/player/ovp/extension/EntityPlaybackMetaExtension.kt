package dk.tv2.player.ovp.extension

import dk.tv2.player.core.Request
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.playback.EntityPlaybackMeta
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.ovp.contentinfo.toTracking

import java.util.concurrent.TimeUnit

/**
 * Episodes and stations get their own mapping by smart cast; every other entity reaches the
 * generic Entity mapping in the else branch.
 */
fun EntityPlaybackMeta.toContentInfo(request: Request):Meta =
    when (entity) {
        is Entity.Vod.Episode -> entity.toContentInfo(playback, request)
        is Entity.Station -> entity.toContentInfo(playback, request)
        else -> entity.toContentInfo(playback, request)
    }

/**
 * Episodes are never live; channelName is the linked station's presentation subtitle and assetGuid
 * is the channel guid, not the episode guid.
 */
private fun Entity.Vod.Episode.toContentInfo(playback: Playback, request: Request) =
    Meta(
        id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
        title = common.presentationTitle,
        subtitle = common.presentationSubtitle,
        isLive = false,
        durationMs = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
        startSeconds = request.startPosition,
        channelName = channel.station.common.presentationSubtitle,
        assetGuid = channel.guid,
        category = playback.tracking.adobe.category,
        labels = playback.tracking.adobe.labels,
        gallupTracking = playback.tracking.gallup.toTracking(),
        convivaTracking = playback.tracking.conviva.toTracking(),
        adobeTracking = playback.tracking.adobe.toTracking(),
        nielsenTracking = playback.tracking.nielsen.toTracking(),
        provider = Provider.Ovp,
        thumbnail = imageUrl,
        defaultSubtitleOn = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
        initiationType = request.initiationType,
        parentalRating = parentalGuidance.parentalRating,
   )

/**
 * Stations are always live; Gallup tracking comes from the station's own first gallup entry (empty
 * string when none), and epg is the first EPG entry or null.
 */
private fun Entity.Station.toContentInfo(playback: Playback, request: Request) = Meta(
    id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
    title = common.presentationTitle,
    subtitle = common.presentationSubtitle,
    isLive = true,
    durationMs = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
    startSeconds = request.startPosition,
    channelName = common.id,
    assetGuid = common.guid,
    liveImageUrl = request.channelImageUrl,
    category = playback.tracking.adobe.category,
    labels = playback.tracking.adobe.labels,
    gallupTracking = GallupTracking(gallup.getOrNull(0)?.trackingString.orEmpty()),
    convivaTracking = playback.tracking.conviva.toTracking(),
    adobeTracking = playback.tracking.adobe.toTracking(),
    nielsenTracking = playback.tracking.nielsen.toTracking(),
    provider = Provider.Ovp,
    thumbnail = imageUrl,
    defaultSubtitleOn = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
    initiationType = request.initiationType,
    epg = epgList.getOrNull(0),
)

/**
 * Fallback for other entities: liveness is inferred only from the Adobe tracking type being
 * exactly "live".
 */
private fun Entity.toContentInfo(playback: Playback, request: Request) = Meta(
    id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
    title = common.presentationTitle,
    subtitle = common.presentationSubtitle,
    isLive = playback.tracking.adobe.type == "live",
    durationMs = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
    startSeconds = request.startPosition,
    channelName = playback.tracking.gallup.channelId,
    assetGuid = common.guid,
    category = playback.tracking.adobe.category,
    labels = playback.tracking.adobe.labels,
    gallupTracking = playback.tracking.gallup.toTracking(),
    convivaTracking = playback.tracking.conviva.toTracking(),
    adobeTracking = playback.tracking.adobe.toTracking(),
    nielsenTracking = playback.tracking.nielsen.toTracking(),
    provider = Provider.Ovp,
    thumbnail = imageUrl,
    defaultSubtitleOn = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
    initiationType = request.initiationType,
    parentalRating = parentalRating
)
