/*
 * Feeds PlayerStatePromoter vendor PlayerController states and one error, and records in one list
 * what its Player.Listener and Player.ErrorListener receive. The expected order shows that a
 * Buffering state yields onBufferingStarted, and that the next state change or error first yields
 * onBufferingFinished.
 */
package dk.tv2.player.core.player.presto.foreground

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.branovex.android.player.PlayerController
import com.branovex.android.player.PlayerView
import com.branovex.android.player.exceptions.BranovexPlayerException
import dk.tv2.player.core.player.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The player's reaction to the vendor player's callbacks: a buffering period ends once, before playing, pausing or an
// error, and an error goes to the error listeners.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlayerStatePromoterTest {

    /**
     * Shared log of callbacks: each listener appends a label, so the order across both listener
     * types can be compared as one list.
     */
    private val events = mutableListOf<String>()
    /**
     * The promoter wraps a Robolectric-built PlayerView, and JUnit creates a new test instance for
     * each test, so events start empty.
     */
    private val promoter = PlayerStatePromoter(PlayerView(ApplicationProvider.getApplicationContext<Application>())).apply {
        addListener(object : Player.Listener {
            override fun onBufferingStarted() { events += "buffering" }
            override fun onBufferingFinished() { events += "buffered" }
            override fun onPlaying() { events += "playing" }
            override fun onPausing() { events += "pausing" }
        })
        addListener(object : Player.ErrorListener {
            override fun onPlayerError(error: Throwable) { events += "error " + error.message }
        })
    }

    @Test
    fun bufferingEndsOnceBeforeTheNextState() {
        promoter.onStateChanged(PlayerController.State.Buffering)
        promoter.onStateChanged(PlayerController.State.Playing)
        promoter.onStateChanged(PlayerController.State.Pausing)
        promoter.onStateChanged(PlayerController.State.Buffering)
        // The second Buffering has no following state, so its end is expected to come from the
        // error itself, before the error listener is called.
        promoter.onError(BranovexPlayerException(2, 8, "Error while initializing the Player SDK", null))

        assertEquals(
            listOf("buffering", "buffered", "playing", "pausing", "buffering", "buffered", "error Error while initializing the Player SDK"),
            events,
        )
    }
}
