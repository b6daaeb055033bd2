package dk.tv2.player.mobile.screen

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.branovex.android.player.exceptions.BranovexPlayerException
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.Video
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.mobile.R
import dk.tv2.player.mpx.MpxPlugin
import dk.tv2.player.mpx.MpxRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

// The full-screen player opens a news video with its metadata and playlist from the media service (stand-in),
// hands the stream to the vendor player, whose initialisation (licence check) fails; the library reports that to its
// host as a playback error with its general message.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class VideoScreenActivityTest {

    @Test
    fun videoOpensUpToTheLicenceCheck() {
        StandInServers.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Tv2Player.register(MpxPlugin())
        Tv2Player.init(app, "no-licence")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoScreenActivity.start(host, Video(MpxRequest("nyheder-1234")))
        val intent = shadowOf(host).nextStartedActivity.setClass(host, HostVideoScreenActivity::class.java)
        val activity = Robolectric.buildActivity(HostVideoScreenActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.titleTextView)
        var tries = 0
        while ((activity.error == null || title.text.isEmpty()) && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        assertEquals("Storm over Vestjylland", title.text.toString())
        val reported = activity.error
        assertNotNull(reported)
        assertEquals(app.getString(dk.tv2.player.core.R.string.error_unknown_message), reported!!.errorMessage.message)
        assertTrue(reported.origin.stackTraceToString(), generateSequence(reported.origin) { it.cause }.any { it is BranovexPlayerException })
    }
}

/** A host's full-screen video activity: the screen reports playback errors to it, as the library's screen does. */
class HostVideoScreenActivity : VideoScreenActivity() {
    var error: PlayerErrorException? = null

    override fun onPlaybackError(error: PlayerErrorException) {
        this.error = error
    }
}
