/*
 * Creates Velnodex session properties for a URL. The user agent is the platform id from the player
 * config unless another id is given, and debug flags are added.
 */
package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.Session

import dk.tv2.player.core.Tv2Player

object VelnodexPropertiesFactory {
    fun create(url: String, id: String = Tv2Player.getPlayerConfig().platform.id): Session.SessionProperties {
        return Session.SessionProperties(url)
            .userAgent(id)
            // All Velnodex debug flags enabled
            .addDebugFlags(8191)
    }
}
