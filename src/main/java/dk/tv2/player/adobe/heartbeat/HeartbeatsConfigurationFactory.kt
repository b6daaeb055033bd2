/*
 * Builds an Adobe media tracker for one piece of content. It starts Mobile Core, then applies a
 * media configuration whose channel name comes from matching the metadata's guid in ChannelGuids,
 * using UNKNOWN when nothing matches. Last, it creates a tracker that carries the same channel
 * name.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.meta.Meta

class HeartbeatsConfigurationFactory {
    fun create(meta: Meta): MediaTracker {
        // The callback is empty, so the configuration update below does not wait for startup to
        // finish.
        MobileCore.start {}

        MobileCore.updateConfiguration(
            mapOf(
                "media.collectionServer" to "tv2.hb-api.omtrdc.net",
                "media.channel" to (ChannelGuids.values().find { enum -> meta.channelGuid == enum.guid }?.channelName ?: UNKNOWN),
                "media.playerName" to "Android Player",
                "media.appVersion" to "1.3.2",
                "media.ovp" to "TV2 PLAY Stream",
                "media.debugLogging" to Tv2Player.getPlayerConfig().isDebug
            )
        )

        return Media.createTracker(
            mapOf(
                "config.channel" to (ChannelGuids.values().find { enum -> meta.channelGuid == enum.guid }?.channelName ?: UNKNOWN)
            )
        )
    }

    companion object {
        private const val UNKNOWN = "TV 2 UNKNOWN"
    }
}
