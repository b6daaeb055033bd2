/*
 * Creates a live SessionFactory and routes its session events to two callbacks. An initialised
 * session goes to onSuccess. A no-analytics or not-initialised state goes to onError as an
 * IllegalStateException that carries the result code. Any other state, or a null payload, is
 * ignored.
 */
package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.Session
import com.velnodex.android.hls.analytic.SessionFactory
import com.velnodex.android.hls.analytic.SessionLive
import com.velnodex.util.event.EventListener

object VelnodexSessionFactory {
    fun create(
        properties: Session.SessionProperties,
        onSuccess: (SessionLive) -> Unit,
        onError: (Throwable) -> Unit
    ): SessionFactory {
        val factory = SessionFactory.createForLiveWithThread(
            EventListener<Session> { event ->
                when (event.payload?.state) {
                    Session.State.INITIALISED -> onSuccess(event.payload as SessionLive)
                    Session.State.NO_ANALYTICS, Session.State.NOT_INITIALISED -> onError(event.payload.getError())
                    else -> { /* no-op */ }
                }
            },
            properties
        )
        return factory
    }

    private fun Session.getError(): Throwable {
        return IllegalStateException("Velnodex initialisation error: ${this.resultCode}")
    }
}
