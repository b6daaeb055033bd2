/*
 * Builds session properties for a stream URL and passes them, with the success and error
 * callbacks, to the session factory, then returns the SessionFactory it creates. Both factories
 * are constructor parameters that default to the shared objects.
 */
package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.SessionFactory
import com.velnodex.android.hls.analytic.SessionLive

class VelnodexInitialiser(
    private val propertiesFactory: VelnodexPropertiesFactory = VelnodexPropertiesFactory,
    private val sessionFactory: VelnodexSessionFactory = VelnodexSessionFactory
) {
    fun init(
        url: String,
        onSuccess: (SessionLive) -> Unit,
        onError: (Throwable) -> Unit
    ): SessionFactory {
        val properties = propertiesFactory.create(url)
        return sessionFactory.create(properties, onSuccess, onError)
    }
}
