// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: MediaTracker
// (Media Analytics). Records the session and the events the player tells it, in order.
package com.adobe.marketing.mobile

class MediaTracker internal constructor(val config: Map<String, Any?>) {
    /** One call made on this tracker: its name, info object and context data. */
    data class Call(val name: String, val info: Map<String, Any>?, val data: Map<String, String>?)

    private val calls = mutableListOf<Call>()
    var isSessionActive = false
        private set

    /** Everything this tracker was told, oldest first. */
    val trackedCalls: List<Call>
        get() = synchronized(calls) { calls.toList() }

    fun trackSessionStart(mediaInfo: Map<String, Any>, contextData: Map<String, String>?) {
        isSessionActive = true
        record("sessionStart", mediaInfo, contextData)
    }

    fun trackSessionEnd() {
        record("sessionEnd")
        isSessionActive = false
    }

    fun trackPlay() = record("play")

    fun trackPause() = record("pause")

    fun trackComplete() = record("complete")

    fun trackError(errorId: String) = record("error", mapOf("error.id" to errorId))

    fun trackEvent(event: Media.Event, info: Map<String, Any>?, data: Map<String, String>?) = record(event.name, info, data)

    fun updateCurrentPlayhead(time: Double) = record("playhead", mapOf("playhead" to time))

    fun updateQoEObject(qoeObject: Map<String, Any>) = record("qoe", qoeObject)

    private fun record(name: String, info: Map<String, Any>? = null, data: Map<String, String>? = null) {
        synchronized(calls) { calls += Call(name, info, data) }
        MobileCore.log("media $name ${info.orEmpty()} ${data.orEmpty()}")
    }
}
