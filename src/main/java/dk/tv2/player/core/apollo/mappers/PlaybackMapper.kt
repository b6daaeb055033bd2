/*
 * Turns the two playback query fragments into `Playback` data, replacing every missing value with
 * an empty string, zero, false, an empty list or an `EMPTY` constant. Each public entry point
 * builds the top-level object, and private per-part helpers convert progress, SMIL, metadata,
 * video, license, ad and subtitle parts. The helpers are written twice because each fragment has
 * its own nested types.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Tracking
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.apollo.data.playback.PlaybackProgress
import dk.tv2.player.mobile.fragment.PlaybackFragment
import dk.tv2.player.mobile.fragment.PlaybackWithoutSmilFragment

/**
 * Tracking data is read through `fragments.trackingFragment`, and a null at any step gives
 * `Tracking.EMPTY`. A null subtitle entry is kept as `Subtitle.EMPTY` rather than dropped, so `[a,
 * null]` becomes `[a', EMPTY]` and the list keeps its length. The thumbnail URL comes from the
 * trickmode WebVTT URL.
 */
internal fun PlaybackFragment.toPlaybackData(): Playback =
    Playback(
        url = this.url ?: "",
        pid = this.pid ?: "",
        format = this.format ?: "",
        duration = this.duration ?: 0.0,
        progress = this.progress?.toProgressViewData() ?: PlaybackProgress.EMPTY,
        smil = this.smil?.toSmilViewData() ?: Playback.Smil.EMPTY,
        tracking = this.tracking?.fragments?.trackingFragment?.toTrackingData()
            ?: Tracking.EMPTY,
        subtitles = this.subtitles?.map { it?.toSubtitleViewData() ?: Playback.Subtitle.EMPTY } ?: emptyList(),
        thumbnailUrl = this.trickmode?.webVideoTextTracksFormatUrl ?: ""
    )

/**
 * This mirrors the SMIL-aware mapper, but `smil` is always `Playback.Smil.EMPTY` because this
 * fragment has no SMIL field to read.
 */
internal fun PlaybackWithoutSmilFragment.toPlaybackData(): Playback =
    Playback(
        url = this.url ?: "",
        pid = this.pid ?: "",
        format = this.format ?: "",
        duration = this.duration ?: 0.0,
        progress = this.progress?.toProgressViewData() ?: PlaybackProgress.EMPTY,
        smil = Playback.Smil.EMPTY,
        tracking = this.tracking?.fragments?.trackingFragment?.toTrackingData()
            ?: Tracking.EMPTY,
        subtitles = this.subtitles?.map { it?.toSubtitleViewData() ?: Playback.Subtitle.EMPTY } ?: emptyList(),
        thumbnailUrl = this.trickmode?.webVideoTextTracksFormatUrl ?: ""
    )

/**
 * Each field defaults on its own, so position 120 with a null duration gives
 * `PlaybackProgress(120, 0)`.
 */
private fun PlaybackFragment.Progress.toProgressViewData(): PlaybackProgress =
    PlaybackProgress(position ?: 0, duration ?: 0)

private fun PlaybackWithoutSmilFragment.Progress.toProgressViewData(): PlaybackProgress =
    PlaybackProgress(position ?: 0, duration ?: 0)

/**
 * Each SMIL part falls back to its own empty value, so a missing ad still leaves the video and
 * license data intact.
 */
private fun PlaybackFragment.Smil.toSmilViewData(): Playback.Smil = Playback.Smil(
    meta = this.meta?.toMetaViewData() ?: emptyList(),
    video = this.video?.toVideoViewData() ?: Playback.Smil.Video.EMPTY,
    securityLicense = this.securityLicense?.toSecurityLicenseViewData()
        ?: Playback.Smil.SecurityLicense.EMPTY,
    ad = this.ad?.toAdViewData() ?: PlaybackAd.EMPTY
)

/**
 * A null node list gives an empty list, while a null node inside the list still yields a `Meta`
 * with an empty name and content.
 */
private fun PlaybackFragment.Meta.toMetaViewData(): List<Playback.Smil.Meta> =
    this.nodes?.map {
        Playback.Smil.Meta(
            name = it?.name ?: "",
            content = it?.content ?: ""
        )
    } ?: emptyList()

/**
 * Every field is kept as a string, including height and width, and each one defaults to "". The
 * `abstract_` field lands in `abstractValue`.
 */
private fun PlaybackFragment.Video.toVideoViewData(): Playback.Smil.Video =
    Playback.Smil.Video(
        src = this.src ?: "",
        title = this.title ?: "",
        abstractValue = this.abstract_ ?: "",
        guid = this.guid ?: "",
        categories = this.categories ?: "",
        type = this.type ?: "",
        height = this.height ?: "",
        width = this.width ?: "",
        security = this.security ?: ""
    )

private fun PlaybackFragment.SecurityLicense.toSecurityLicenseViewData(): Playback.Smil.SecurityLicense =
    Playback.Smil.SecurityLicense(
        url = this.url ?: "",
        token = this.token ?: ""
    )

/**
 * `vendor` is passed through with no default, unlike the other fields, so a null vendor stays
 * null.
 */
private fun PlaybackFragment.Ad.toAdViewData(): PlaybackAd =
    PlaybackAd(
        url = this.url ?: "",
        ppid = this.ppid ?: "",
        vendor = this.vendor
    )

/**
 * Both flags default to false when absent, so a subtitle is only the default track when the
 * fragment says so explicitly.
 */
private fun PlaybackFragment.Subtitle.toSubtitleViewData(): Playback.Subtitle =
    Playback.Subtitle(
        languageCode = this.languageCode ?: "",
        url = this.url ?: "",
        closedCaptions = this.closedCaptions ?: false,
        useAsDefault = this.useAsDefault ?: false
    )

private fun PlaybackWithoutSmilFragment.Subtitle.toSubtitleViewData(): Playback.Subtitle =
    Playback.Subtitle(
        languageCode = this.languageCode ?: "",
        url = this.url ?: "",
        closedCaptions = this.closedCaptions ?: false,
        useAsDefault = this.useAsDefault ?: false
    )
