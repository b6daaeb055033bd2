/*
 * Holds one process-wide GrowthBook SDK client, built from the app environment and exposed through
 * current. initialize picks the client key by server endpoint and builds the SDK with attributes
 * for user id, app, device type and broadcaster-staff status. It stores the client, then refreshes
 * its cache on a background coroutine. setUserAttributes does nothing, and getExperimentVariations
 * returns an empty map, until initialize has run.
 */
package dk.tv2.android.core.login.domain.usecase

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.toGbBoolean
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.network.GBNetworkDispatcherKtor
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GrowthBookInstance {
    /**
     * Null before initialize; each later initialize call replaces it.
     */
    var current: GrowthBookSDK? = null

    fun initialize(environment: AppEnvironment, enableLogging: Boolean = false) {
        val attributes = buildAttributesMap(environment)
        val apiKey = when (environment.serverEndpoint) {
            ServerEndpoint.Production -> "<growthbook-production-client-key>"
            ServerEndpoint.Develop -> "<growthbook-develop-client-key>"
            ServerEndpoint.Stage -> "<growthbook-stage-client-key>"
        }

        val growthBookSDK = GBSDKBuilder(
            apiKey = apiKey,
            hostURL = "https://cdn.growthbook.io",
            networkDispatcher = GBNetworkDispatcherKtor(logsEnabled = enableLogging),
            attributes = attributes,
            trackingCallback = { _, _ -> },
            qaMode = enableLogging,
        ).initialize()

        current = growthBookSDK

        // The refresh runs in a coroutine that nothing waits on, so initialize returns before
        // fresh features have been fetched.
        CoroutineScope(Dispatchers.IO).launch {
            growthBookSDK.refreshCache()
        }
    }

    fun setUserAttributes(environment: AppEnvironment, userEmail: String = "") {
        // This replaces the whole attribute map. Leaving out the email resets tv2User to false.
        current?.setAttributes(buildAttributesMap(environment, userEmail))
    }

    private fun buildAttributesMap(appEnvironment: AppEnvironment, userEmail: String = ""): Map<String, GBValue> {
        return mapOf(
            "id" to appEnvironment.userUuid.toGbString(),
            "app" to appEnvironment.appIdentifier.id.toGbString(),
            "platform" to if (appEnvironment.isTablet) "androidtablet".toGbString() else "android".toGbString(),
            "tv2User" to userEmail.endsWith("@broadcaster.example").toGbBoolean(),
        )
    }

    /**
     * Maps each feature that is on and was decided by an experiment to its variation number.
     * Values that are not GBNumber are dropped, and toInt truncates, so 1.0 gives 1 and 1.7 gives
     * 1.
     */
    fun getExperimentVariations(): Map<String, Int> {
        return current?.run {
            getFeatures().keys.map { toggle ->
                toggle to feature(toggle)
            }.filter { (_, result) ->
                result.on && result.experimentResult != null
            }.mapNotNull { (toggle, result) ->
                (result.gbValue as? GBNumber)?.value?.toInt()?.let { variant ->
                    toggle to variant
                }
            }.toMap()
        } ?: emptyMap()
    }
}
