/*
 * Turns content metadata and the visitor, user and trace ids into the heartbeat context data map.
 * It drives a HeartbeatsDataMapBuilder through a fixed sequence of setters and returns the
 * builder's snapshot. The platform decides whether the customer id is written, or the url and
 * started-from values instead. When isFree() holds for the content site, the Play-installed flag
 * is added.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.utils.time.DateFormatter

/**
 * One builder is shared by every call. Keys set by an earlier map call or subtitle setter stay in
 * later results unless overwritten; on tv2play a call without a user id drops the earlier customer id.
 */
class HeartbeatsContextDataMapper(
    private val builder: HeartbeatsDataMapBuilder = HeartbeatsDataMapBuilder(),
    private val dateFormatter: DateFormatter = HeartbeatDateFormatter(),
    private val contentSite: String,
    private val platform: String,
    private val playInstalledProvider: PlayInstalledProvider
) {
    fun map(
        info: Meta,
        mcvid: String,
        userId: String? = null,
        traceId: String? = null
    ): Map<String, String> {
        builder.setAdAllowed(info.isAdAllowed)
        builder.setVideoCategory(info.category)

        if (info.isLive) {
            builder.setLive()
        } else {
            builder.setVod()
        }

        builder.setVideoId(info.id)
        builder.setLabels(info.labels)

        if (platform == "tv2play" || platform == "tv2play") {
            builder.setUserId(userId)
        }

        if (contentSite.isFree()) {
            builder.setIsPlayInstalled(playInstalledProvider.isPlayInstalled())
        }

        builder.setInitiationType(info.initiationType)

        // Login status depends only on whether userId is null, so an empty string still counts as
        // logged in even though setUserId drops it.
        builder.setLoginStatus(if (userId != null) LOGGED_IN else NOT_LOGGED_IN)

        builder.setTraceId(traceId)

        builder.setMcvid(mcvid)
        builder.setPlatform(platform)
        builder.setContentSite(contentSite)

        builder.setVideoTitle(info.title)

        // Fills only the subtitle keys no subtitle setter has written yet, so values set before or
        // between map calls survive.
        builder.setDefaultSubtitlesValues()

        // A zero or negative date is skipped, and so is any date for live content. A publication
        // date written by an earlier call then stays in the map.
        if (info.publicationDate > 0 && !info.isLive) {
            builder.setPublicationDate(dateFormatter.format(info.publicationDate))
        }

        if ((platform != "tv2play") && (platform != "tv2play")) {
            if (info.url.isNotBlank()) {
                builder.setUrl(info.url)
            }
            builder.setStartedFrom(if (info.isMain) MAIN else EXTERNAL)
        }

        return builder.get()
    }

    fun setSubtitlesAvailable() { builder.setSubtitlesAvailable(true) }

    fun setSubtitlesNotAvailable() { builder.setSubtitlesAvailable(false) }

    fun setSubtitlesEnabled() { builder.setSubtitlesEnabled(true) }

    fun setSubtitlesDisabled() { builder.setSubtitlesEnabled(false) }

    companion object {
        private const val EXTERNAL = "external"
        private const val MAIN = "main"
        private const val LOGGED_IN = "logged in"
        private const val NOT_LOGGED_IN = "not logged in"
    }
}
