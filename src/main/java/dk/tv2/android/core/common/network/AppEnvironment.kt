package dk.tv2.android.core.common.network

import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier

/**
 * What the core library needs to know about the app running it. The server endpoint is the one
 * read at start; a switch takes effect at the next start.
 */
data class AppEnvironment(
    val appIdentifier: AppIdentifier,
    val appVersionCode: Int,
    val checkFunctionalCookiesConsent: () -> Boolean,
    val isTablet: Boolean,
    val serverEndpoint: ServerEndpoint,
    val userUuid: String,
) {
    /**
     * Asks for consent on every call, so a consent given after start counts.
     */
    val isCmpAccepted: () -> Boolean
        get() = checkFunctionalCookiesConsent
}
