/*
 * Accumulates heartbeat context key-value pairs in one mutable map, and get hands out a HashMap
 * snapshot of it. Each setter writes fixed keys, and setVideoTitle and setDefaultSubtitlesValues
 * each write two. Booleans are stored as strings: true or false for most keys, 1 or 0 for the
 * Play-installed flag. HeartbeatsContextDataMapper keeps one builder and runs its setters in
 * sequence on every map call, so values persist between calls.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.PlayerInitiationType

/**
 * Collects heartbeat context data as string pairs. Setters overwrite earlier values, and only
 * setUserId removes one. get returns a copy, so later setters do not change maps already returned.
 */
class HeartbeatsDataMapBuilder(
    private val data: MutableMap<String, String> = mutableMapOf()
) {

    /*
     * Public API
     * */
    fun get(): Map<String, String> = HashMap(data)

    /**
     * A null or blank id removes any customer id set earlier, so a signed-out user reports none.
     * setLoginStatus and setTraceId ignore a null or blank value.
     */
    fun setUserId(id: String?): HeartbeatsDataMapBuilder = apply {
        if (!id.isNullOrBlank()) {
            data[KEY_CUSTOMER_ID] = id
        } else {
            data.remove(KEY_CUSTOMER_ID)
        }
    }

    fun setLoginStatus(status: String?): HeartbeatsDataMapBuilder = apply {
        if (!status.isNullOrBlank()) {
            data[KEY_LOGIN_STATUS] = status
        }
    }

    fun setMcvid(mcvid: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_MCVID] = mcvid
    }

    fun setTraceId(traceId: String?): HeartbeatsDataMapBuilder = apply {
        // A null or blank trace id leaves the trace id from an earlier call in the map.
        if (!traceId.isNullOrBlank()) {
            data[KEY_TRACEID] = traceId
        }
    }

    fun setPlatform(platform: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_CONTENT_PLATFORM] = platform
    }

    fun setVideoId(id: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_ID] = id
    }

    /**
     * setLive and setVod write the same key, so whichever runs last decides the streaming type.
     */
    fun setLive(): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_STREAMING_TYPE] = "live"
    }

    fun setVod(): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_STREAMING_TYPE] = "vod"
    }

    fun setVideoCategory(category: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_CATEGORY] = category
    }

    fun setLabels(labels: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_LABELS] = labels
    }

    /**
     * The title goes to both the video title key and the media friendly name key.
     */
    fun setVideoTitle(title: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_TITLE] = title
        data[KEY_MEDIA_FRIENDLY_NAME] = title
    }

    /**
     * Writes undefined only for a subtitle key that was never set, so a true or false from the
     * subtitle setters survives later calls. Once a key is set, it never goes back to undefined.
     */
    fun setDefaultSubtitlesValues(): HeartbeatsDataMapBuilder = apply {
        if (!data.containsKey(KEY_VIDEO_SUBTITLES_AVAILABLE)) {
            data[KEY_VIDEO_SUBTITLES_AVAILABLE] = UNDEFINED_VALUE
        }
        if (!data.containsKey(KEY_VIDEO_SUBTITLES_ENABLED)) {
            data[KEY_VIDEO_SUBTITLES_ENABLED] = UNDEFINED_VALUE
        }
    }

    /**
     * Stores true or false with Boolean.toString, replacing undefined or any earlier value.
     */
    fun setSubtitlesAvailable(isAvailable: Boolean): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_SUBTITLES_AVAILABLE] = isAvailable.toString()
    }

    fun setSubtitlesEnabled(isEnabled: Boolean): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_SUBTITLES_ENABLED] = isEnabled.toString()
    }

    fun setContentSite(site: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_CONTENT_SITE] = site
    }

    /**
     * Takes a preformatted string; HeartbeatsContextDataMapper passes dd-MM-yyyy text from its
     * DateFormatter.
     */
    fun setPublicationDate(date: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_PUBLICATION_DATE] = date
    }

    fun setAdBlockEnabled(isEnabled: Boolean): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_AD_BLOCK_ENABLED] = isEnabled.toString()
    }

    fun setAdAllowed(isAllowed: Boolean): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_AD_ALLOWED] = isAllowed.toString()
    }

    /**
     * Overwrites any earlier url; the mapper calls this only for non-blank urls outside tv2play.
     */
    fun setUrl(url: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_URL] = url
    }

    /**
     * The mapper passes main or external here, based on the metadata's isMain.
     */
    fun setStartedFrom(startedFrom: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_VIDEO_STARTED_FROM] = startedFrom
    }

    fun setTitle(title: String): HeartbeatsDataMapBuilder = apply {
        data[KEY_TITLE] = title
    }

    /**
     * Unlike the other boolean setters, this one writes 1 or 0; for example, true gives
     * content.playInstalled=1.
     */
    fun setIsPlayInstalled(playInstalled: Boolean) = apply {
        data[KEY_CONTENT_PLAY_INSTALLED] = if (playInstalled) "1" else "0"
    }

    fun setInitiationType(initiationType: PlayerInitiationType) = apply {
        data[KEY_VIDEO_INITIATION_TYPE] = initiationType.typeName
    }

    /*
     * Private API
     * */
    companion object {
        /**
         * These are the key strings sent to the tracker, so renaming one changes the key under
         * which reporting receives that value.
         */
        private const val KEY_CUSTOMER_ID = "segment.custid"
        private const val KEY_LOGIN_STATUS = "segment.loginStatus"
        private const val KEY_MCVID = "segment.mcvid"
        private const val KEY_CONTENT_PLATFORM = "content.platform"
        private const val KEY_VIDEO_ID = "video.id"
        private const val KEY_VIDEO_STREAMING_TYPE = "video.streamingtype"
        private const val KEY_VIDEO_CATEGORY = "video.category"
        private const val KEY_VIDEO_LABELS = "video.labels"
        private const val KEY_VIDEO_TITLE = "video.title"
        private const val KEY_TITLE = "title"
        private const val KEY_MEDIA_FRIENDLY_NAME = "media.friendlyName"
        private const val KEY_VIDEO_SUBTITLES_AVAILABLE = "video.subtitles_available"
        private const val KEY_VIDEO_SUBTITLES_ENABLED = "video.subtitles_enabled"
        private const val KEY_CONTENT_SITE = "content.site"
        private const val KEY_VIDEO_PUBLICATION_DATE = "video.pubdate"
        private const val KEY_VIDEO_AD_BLOCK_ENABLED = "video.adblockEnabled"
        private const val KEY_VIDEO_AD_ALLOWED = "video.adAllowed"
        private const val KEY_VIDEO_URL = "video.url"
        private const val KEY_VIDEO_STARTED_FROM = "video.startedFrom"
        private const val KEY_TRACEID = "segment.traceid"
        private const val KEY_CONTENT_PLAY_INSTALLED = "content.playInstalled"
        private const val KEY_VIDEO_INITIATION_TYPE = "video.initiationtype"

        /**
         * Placeholder for subtitle keys that have no reported value yet, written only by
         * setDefaultSubtitlesValues.
         */
        private const val UNDEFINED_VALUE = "undefined"
    }
}
