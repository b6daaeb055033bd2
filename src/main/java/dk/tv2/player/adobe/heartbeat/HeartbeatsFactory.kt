/*
 * Creates a MediaTracker for the given metadata by passing the call straight to
 * HeartbeatsConfigurationFactory.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.MediaTracker
import dk.tv2.player.core.meta.Meta

class HeartbeatsFactory(
    private val factory: HeartbeatsConfigurationFactory
) {
    fun create(meta: Meta): MediaTracker {
        return factory.create(meta)
    }
}
