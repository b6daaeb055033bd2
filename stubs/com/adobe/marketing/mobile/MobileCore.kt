// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: MobileCore.
// Records what the app tells it (configuration, states, actions, lifecycle) in memory and in the log; sends nothing.
package com.adobe.marketing.mobile

import android.app.Application
import android.util.Log

object MobileCore {
    private const val TAG = "AdobeMobileCore"

    /** One tracked call: its kind (state, action, lifecycleStart, lifecyclePause), name and context data. */
    data class Hit(val kind: String, val name: String, val contextData: Map<String, String>)

    @Volatile
    var application: Application? = null
        private set

    private val configuration = mutableMapOf<String, Any?>()
    private val hits = mutableListOf<Hit>()
    private var logLevel = LoggingMode.ERROR
    private var started = false

    /** Everything tracked so far, oldest first. */
    val trackedHits: List<Hit>
        get() = synchronized(hits) { hits.toList() }

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun configureWithAppID(appId: String) = synchronized(configuration) {
        configuration["appId"] = appId
    }

    @JvmStatic
    fun updateConfiguration(configMap: Map<String, Any?>) = synchronized(configuration) {
        configuration.putAll(configMap)
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun start(completionCallback: AdobeCallback<Any?>?) {
        started = true
        completionCallback?.call(null)
    }

    @JvmStatic
    fun trackState(state: String, contextData: Map<String, String>?) = record(Hit("state", state, contextData.orEmpty()))

    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, String>?) = record(Hit("action", action, contextData.orEmpty()))

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) =
        record(Hit("lifecycleStart", "", additionalContextData.orEmpty()))

    @JvmStatic
    fun lifecyclePause() = record(Hit("lifecyclePause", "", emptyMap()))

    internal fun log(message: String) {
        if (logLevel >= LoggingMode.DEBUG) Log.d(TAG, message)
    }

    private fun record(hit: Hit) {
        synchronized(hits) { hits += hit }
        log("${hit.kind} ${hit.name} ${hit.contextData}")
    }
}
