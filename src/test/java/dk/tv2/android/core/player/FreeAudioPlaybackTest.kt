package dk.tv2.android.core.player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.player.di.MediaModule
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackState
import dk.tv2.android.core.player.ui.audioplayer.minified.AudioItem
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerEvent
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/** An episode's audio from the stand-in, played by the app's one ExoPlayer through the service handler. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FreeAudioPlaybackTest {

    private val media = MediaModule()
    private lateinit var viewModel: FreeAudioPlayerViewModel

    @Before
    fun setUp() {
        StandInServers.start()
        val player = media.providePlayer(ApplicationProvider.getApplicationContext(), media.provideAudioAttributes())
        viewModel = FreeAudioPlayerViewModel(media.provideServiceHandler(player))
    }

    @Test
    fun playResumesWhereTheEpisodeWasLeftAndStopEndsIt() = runBlocking {
        viewModel.loadAudio(
            AudioItem(
                url = "https://editorial.service.example/media/lyd/pod-100-1.mp3",
                image = "",
                title = "Valget i aften",
                progressRatio = 0.5f,
            ),
            mediaId = "pod-100",
        )
        viewModel.onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
        // Playing, then the position every second.
        idleUntil {
            viewModel.audioPlayerState.value.playbackState.let { it == FreeAudioPlaybackState.Playing(true) || it is FreeAudioPlaybackState.Progress }
        }

        val state = viewModel.audioPlayerState.value
        assertTrue(state.isServiceRunning)
        assertEquals(900_000L, state.duration)
        assertEquals(0.5f, state.progressRatio, 0.01f)

        viewModel.onPlayerEvent(FreeAudioPlayerEvent.Stop)
        idleUntil { viewModel.audioPlayerState.value.playbackState == FreeAudioPlaybackState.Initial }
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${viewModel.audioPlayerState.value}")
    }
}
