/*
 * Sets up the Adobe mobile SDK and builds the player's Adobe heartbeat analytics components. It
 * first hands the SDK the application and registers the Media, Analytics and Identity extensions,
 * then builds three components in order: the MPX heartbeat, the OVP heartbeat and a live segment
 * tracker. Both heartbeats share the same content site, platform string and PlayInstalledProvider.
 * The live segment tracker and its ad tracker drive the OVP heartbeat through the
 * OvpAdobeHeartbeatProxy interface rather than through their own Adobe sessions.
 */
package dk.tv2.player.adobe.heartbeat

import android.app.Application
import android.content.Context
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import dk.tv2.player.adobe.heartbeat.detailtrack.AdobeDetailedTrackingUseCase
import dk.tv2.player.adobe.heartbeat.detailtrack.LiveSegmentAdTracker
import dk.tv2.player.adobe.heartbeat.detailtrack.LiveSegmentTracker
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.plugin.Plugin
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.utils.network.NetworkComponents

class HeartbeatsPlugin(private val contentSite: String = "") : Plugin {

    override fun createComponents(
        context: Context,
        userDataManager: UserDataManager
    ): List<dk.tv2.player.core.analytics.Analytics> {
        // The application context must be an Application for this cast to succeed, and the SDK
        // setup happens before any tracking component is created.
        MobileCore.setApplication(context.applicationContext as Application)
        Media.registerExtension()
        Analytics.registerExtension()
        Identity.registerExtension()

        // A blank constructor value, which is the default, falls back to the platform mapping, so
        // a Sport platform gives SITE_SPORT; any non-blank value is used as given.
        val contentSite = if (contentSite.isBlank()) Tv2Player.getPlayerConfig().platform.toContentSite() else contentSite
        val heartbeatsPlatform = Tv2Player.getPlayerConfig().platform.toHeartbeatsPlatform()
        val playInstalledProvider = PlayInstalledProvider(context)
        val apolloClientWrapper = ApolloClientWrapper(NetworkComponents.apolloClient)
        val adobeDetailedTrackingUseCase = AdobeDetailedTrackingUseCase(apolloClientWrapper)
        val mpxAdobeHeartbeat = createMpxAdobeHeartbeats(userDataManager, contentSite, heartbeatsPlatform, playInstalledProvider)
        val ovpAdobeHeartbeat = createOvpAdobeHeartbeats(userDataManager, contentSite, heartbeatsPlatform, playInstalledProvider)
        // The OVP heartbeat is passed as OvpAdobeHeartbeatProxy, so segment and ad tracking report
        // into the same heartbeat instance that is returned in the list.
        val liveSegmentsTrackingPlugin = createDetailedAdobeTracking(adobeDetailedTrackingUseCase, ovpAdobeHeartbeat)

        return listOf(mpxAdobeHeartbeat, ovpAdobeHeartbeat, liveSegmentsTrackingPlugin)
    }

    /**
     * Each heartbeat gets its own HeartbeatsFactory, configuration factory and
     * PlaybackInfoProvider, so playback state such as position and live or ad flags is never
     * shared between MPX and OVP.
     */
    private fun createOvpAdobeHeartbeats(
        userDataManager: UserDataManager,
        contentSite: String,
        platform: String,
        playInstalledProvider: PlayInstalledProvider): OvpAdobeHeartbeat =
        OvpAdobeHeartbeat(
            HeartbeatsFactory(HeartbeatsConfigurationFactory()),
            PlaybackInfoProvider(),
            HeartbeatsContextDataMapper(contentSite = contentSite, platform = platform, playInstalledProvider = playInstalledProvider),
            userDataManager)

    private fun createMpxAdobeHeartbeats(
        userDataManager: UserDataManager,
        contentSite: String,
        platform: String,
        playInstalledProvider: PlayInstalledProvider): MpxAdobeHeartbeat =
        MpxAdobeHeartbeat(
            HeartbeatsFactory(HeartbeatsConfigurationFactory()),
            PlaybackInfoProvider(),
            HeartbeatsContextDataMapper(contentSite = contentSite, platform = platform, playInstalledProvider = playInstalledProvider),
            userDataManager)

    /**
     * The same proxy instance goes to both LiveSegmentTracker and LiveSegmentAdTracker, so segment
     * and ad events interleave on one heartbeat.
     */
    private fun createDetailedAdobeTracking(
        adobeDetailedTrackingUseCase: AdobeDetailedTrackingUseCase,
        heartbeatsProxy: OvpAdobeHeartbeatProxy): LiveSegmentTracker =
        LiveSegmentTracker(
            useCase = adobeDetailedTrackingUseCase,
            ovpAdobeHeartbeat = heartbeatsProxy,
            liveSegmentAdTracker = LiveSegmentAdTracker(ovpAdobeHeartbeatProxy = heartbeatsProxy))
}
