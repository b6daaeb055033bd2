/*
 * Turns an entity and its playback data into the player's Meta content info. The public
 * toContentInfo picks one of three private builders by entity kind: episodes, stations and
 * everything else. All three builders share the same steps: the id falls back to the Conviva guid
 * when the entity guid is empty, and duration, tracking conversions, image URL, the subtitle rule,
 * start position and initiation type are filled the same way. They differ in liveness, channel
 * fields, Gallup tracking and extras such as EPG or parental rating.
 */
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
 * Dispatch relies on smart casts: Episode and Station reach their own builders, while Series,
 * Movie and any other kind take the generic one.
 */
fun EntityPlaybackMeta.toContentInfo(request: Request):Meta =
    when (entity) {
        is Entity.Vod.Episode -> entity.toContentInfo(playback, request)
        is Entity.Station -> entity.toContentInfo(playback, request)
        else -> entity.toContentInfo(playback, request)
    }

/**
 * Episodes are never live; channelId is the linked station's presentation subtitle and channelGuid
 * is the channel guid, not the episode guid.
 */
private fun Entity.Vod.Episode.toContentInfo(playback: Playback, request: Request) =
    Meta(
        id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
        title = common.presentationTitle,
        subtitle = common.presentationSubtitle,
        isLive = false,
        duration = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
        lastKnownPosition = request.startPosition,
        channelId = channel.station.common.presentationSubtitle,
        channelGuid = channel.guid,
        category = playback.tracking.adobe.category,
        labels = playback.tracking.adobe.labels,
        gallupTracking = playback.tracking.gallup.toTracking(),
        convivaTracking = playback.tracking.conviva.toTracking(),
        adobeTracking = playback.tracking.adobe.toTracking(),
        nielsenTracking = playback.tracking.nielsen.toTracking(),
        provider = Provider.Ovp,
        imageUrl = imageUrl,
        enforceSubtitles = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
        initiationType = request.initiationType,
        parentalRating = parentalGuidance.parentalRating,
   )

/**
 * Stations are always live, and channelId is the station's own id. Gallup tracking comes from the
 * station's first Gallup entry, or an empty string when there is none, rather than from playback
 * tracking. The EPG is the first list entry or null, and no parental rating is passed here.
 */
private fun Entity.Station.toContentInfo(playback: Playback, request: Request) = Meta(
    id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
    title = common.presentationTitle,
    subtitle = common.presentationSubtitle,
    isLive = true,
    duration = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
    lastKnownPosition = request.startPosition,
    channelId = common.id,
    channelGuid = common.guid,
    channelImageUrl = request.channelImageUrl.orEmpty(),
    category = playback.tracking.adobe.category,
    labels = playback.tracking.adobe.labels,
    gallupTracking = GallupTracking(gallup.getOrNull(0)?.trackingString.orEmpty()),
    convivaTracking = playback.tracking.conviva.toTracking(),
    adobeTracking = playback.tracking.adobe.toTracking(),
    nielsenTracking = playback.tracking.nielsen.toTracking(),
    provider = Provider.Ovp,
    imageUrl = imageUrl,
    enforceSubtitles = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
    initiationType = request.initiationType,
    epg = epgList.getOrNull(0),
)

/**
 * Liveness comes only from the Adobe tracking type being exactly "live". Duration is playback
 * seconds in milliseconds, so 90 becomes 90000. Subtitles are enforced only when the list is
 * non-null and non-empty and its first track is marked default. parentalRating is -1 for kinds
 * without parental guidance.
 */
private fun Entity.toContentInfo(playback: Playback, request: Request) = Meta(
    id = if (common.guid.isNotEmpty()) common.guid else playback.tracking.conviva.guid,
    title = common.presentationTitle,
    subtitle = common.presentationSubtitle,
    isLive = playback.tracking.adobe.type == "live",
    duration = TimeUnit.SECONDS.toMillis(playback.duration.toLong()),
    lastKnownPosition = request.startPosition,
    channelId = playback.tracking.gallup.channelId,
    channelGuid = common.guid,
    category = playback.tracking.adobe.category,
    labels = playback.tracking.adobe.labels,
    gallupTracking = playback.tracking.gallup.toTracking(),
    convivaTracking = playback.tracking.conviva.toTracking(),
    adobeTracking = playback.tracking.adobe.toTracking(),
    nielsenTracking = playback.tracking.nielsen.toTracking(),
    provider = Provider.Ovp,
    imageUrl = imageUrl,
    enforceSubtitles = playback.subtitles?.isEmpty() == false && playback.subtitles[0].useAsDefault,
    initiationType = request.initiationType,
    parentalRating = parentalRating
)
