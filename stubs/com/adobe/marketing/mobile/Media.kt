// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: Media
// (Media Analytics): trackers and the info objects (plain maps, keyed as the SDK keys them).
package com.adobe.marketing.mobile

object Media {
    enum class Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip,
        ChapterStart, ChapterComplete, ChapterSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete,
        BitrateChange, StateStart, StateEnd,
    }

    enum class MediaType { Video, Audio }

    @JvmStatic
    fun registerExtension() = Extensions.register("Media")

    @JvmStatic
    fun createTracker(config: Map<String, Any?>): MediaTracker = MediaTracker(config)

    @JvmStatic
    fun createMediaObject(name: String, id: String, length: Double, streamType: String, mediaType: MediaType): HashMap<String, Any> =
        hashMapOf(
            "media.name" to name,
            "media.id" to id,
            "media.length" to length,
            "media.streamtype" to streamType,
            "media.type" to if (mediaType == MediaType.Audio) "audio" else "video",
        )

    @JvmStatic
    fun createAdBreakObject(name: String, position: Long, startTime: Double): HashMap<String, Any> =
        hashMapOf("adbreak.name" to name, "adbreak.position" to position, "adbreak.starttime" to startTime)

    @JvmStatic
    fun createAdObject(name: String, adId: String, position: Long, length: Double): HashMap<String, Any> =
        hashMapOf("ad.name" to name, "ad.id" to adId, "ad.position" to position, "ad.length" to length)

    @JvmStatic
    fun createQoEObject(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long): HashMap<String, Any> =
        hashMapOf("qoe.bitrate" to bitrate, "qoe.startuptime" to startupTime, "qoe.fps" to fps, "qoe.droppedframes" to droppedFrames)

    @JvmStatic
    fun createStateObject(stateName: String): HashMap<String, Any> = hashMapOf("state.name" to stateName)
}
