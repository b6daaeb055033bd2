/*
 * Carries the developer mode screen's inputs: endpoints (Production, Develop, Stage by default),
 * debug and loading flags, the current endpoint, and click callbacks, which have no defaults and
 * must be supplied.
 */
package dk.tv2.android.core.ui.mypage.developermode

import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint

data class DeveloperModeState(
    val endpoints: List<ServerEndpoint> = listOf(
        ServerEndpoint.Production,
        ServerEndpoint.Develop,
        ServerEndpoint.Stage
    ),
    val isDebugAnalytics: Boolean = false,
    val isDebugNativeAd: Boolean = false,
    val isLoading: Boolean = true,
    val onEndpointClick: (ServerEndpoint) -> Unit,
    val onIsDebugAnalyticsClick: () -> Unit,
    val onIsDebugNativeAdClick: () -> Unit,
    val currentServerEndpoint: ServerEndpoint? = null,
    val updateApp: Boolean = false,
)
