/*
 * Builds the editorial Retrofit client from NetworkModule and, before each test, a
 * PodcastRepository on a fresh in-memory database. The list test reads CorePodcastListViewModel's
 * state once podcasts arrive. The playback test wires CorePodcastBridgeViewModel to a real player
 * from MediaModule and a LoginUseCase, then walks the flow: a signed-out play opens the login
 * sheet, a signed-in play starts the audio service and plays, a slider change moves the position
 * and is written back to the repository, closing the mini-player stops the service, and a new play
 * starts it again. Service start and stop requests are counted through LiveData observers.
 */
package dk.tv2.android.core.ui.podcastlist

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.di.AdModule
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.login.di.LoginModule
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.player.di.MediaModule
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel
import dk.tv2.android.login.Tv2LoginLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/**
 * The podcast list and playing an episode from it, through the app's view models, its one ExoPlayer and the episode
 * store, against the stand-in editorial service (podcasts and their audio).
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "u")
    private val network = NetworkModule()
    private val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
    private val gson = network.provideEditorialGson()
    private val retrofit = network.provideEditorialServiceRetrofit(environment, client, gson)
    /**
     * lateinit because setUp builds a new database and repository before each test, so progress
     * stored by one test does not carry into the other.
     */
    private lateinit var podcasts: PodcastRepository

    @Before
    fun setUp() {
        // StandInServers.start() runs here, before either test makes its first request.
        StandInServers.start()
        val db = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
        podcasts = PodcastRepository(EditorialServiceModule().providePodcastEditorialApi(retrofit), db.podcastDao(), db.podcastEpisodeDao())
    }

    @Test
    fun listShowsThePodcastsAndTheirNewestEpisodesFirst() {
        val viewModel = CorePodcastListViewModel(podcasts)
        idleUntil { viewModel.state.value.podcasts.isNotEmpty() }

        val state = viewModel.state.value
        // The last check passes only when the episodes already come sorted by date, newest first,
        // since it compares the list with its own sorted copy: dates 3, 1, 2 would sort to 3, 2, 1
        // and fail.
        assertEquals(listOf("pod-100", "pod-200", "pod-300"), state.podcasts.map { it.referenceId })
        assertEquals(6, state.latestPodcastEpisodes.size)
        assertEquals(state.latestPodcastEpisodes.sortedByDescending { it.date }, state.latestPodcastEpisodes)
    }

    @Test
    fun playingAnEpisodeStartsTheServiceAndItsProgressIsKept() {
        val loginUseCase = loginUseCase()
        val loginFeature = LoginFeatureBridge()
        val media = MediaModule()
        // The same player object goes into the service handler and is read directly below, so
        // playWhenReady, currentPosition and mediaItemCount show what the view model did to it.
        val player = media.providePlayer(app, media.provideAudioAttributes())
        val viewModel = CorePodcastBridgeViewModel(
            media.provideServiceHandler(player), loginUseCase, CorePodcastBridge(), CoreResolveBridge(), podcasts,
            loginFeature, LoginFeatureResources(app.resources),
        )
        var serviceStarts = 0
        // observeForever needs no lifecycle owner; each emission adds one to serviceStarts, so the
        // count tracks how many service starts were asked for.
        viewModel.startAudioService().observeForever { serviceStarts++ }
        // The first episode of the first podcast is reused for every play below.
        val episode = runBlocking { podcasts.getPodcasts() }.first().episodes.first()

        // Signed out: the podcast login sheet, and nothing plays.
        viewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnPlayButtonClick(episode))
        idleUntil { loginFeature.state.value.isShown }
        // Zero starts and playWhenReady false show the signed-out click was stopped before
        // reaching the player.
        assertEquals(0, serviceStarts)
        assertFalse(player.playWhenReady)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Signs in straight through loginUseCase rather than through the sheet, then waits for the
        // logged-in state.
        loginUseCase.launchSafeLogin(activity)
        idleUntil { loginUseCase.isLoggedIn().value }

        // Signed in: the service is started, the mini-player shows the episode, and it plays.
        viewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnPlayButtonClick(episode))
        idleUntil { viewModel.state.value.currentEpisode.playingState == PodcastEpisodePlayingState.PLAYING }
        assertEquals(1, serviceStarts)
        assertTrue(viewModel.state.value.isMinifiedPlayerShown)
        assertEquals(episode.referenceId, viewModel.state.value.currentEpisode.referenceId)
        // 900_000 ms is 15 minutes, the duration the player reports for this episode's audio.
        assertEquals(900_000L, viewModel.audioPlayerState.value.duration)

        // Half way through, as the mini-player stores it; the list then shows the episode half played.
        viewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnProgressBarSliderChange(0.5f))
        // A ratio of 0.5 on a 900_000 ms episode puts the position at 450_000 ms; the wait checks
        // both the view-model ratio and the player's own position.
        idleUntil { viewModel.state.value.currentEpisode.progressRatio >= 0.5f && player.currentPosition >= 450_000L }
        // Writes the current episode, with its progress ratio, back to the repository; the next
        // wait reads it again through getPodcasts.
        viewModel.updateLocalEpisode(viewModel.state.value.currentEpisode)
        idleUntil { runBlocking { podcasts.getPodcasts() }.first().episodes.first().progressRatio >= 0.5f }

        // The mini-player's close button stops playback and asks for the service to stop.
        var serviceStops = 0
        // The stop observer is registered only now, so serviceStops counts just the close button's
        // request.
        viewModel.stopAudioService().observeForever { serviceStops++ }
        viewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnMinifiedPlayerCloseButtonClick)
        idleUntil { serviceStops == 1 }
        assertFalse(viewModel.state.value.isMinifiedPlayerShown)
        // A mediaItemCount of 0 shows the close emptied the player's queue, beyond pausing it.
        assertEquals(0, player.mediaItemCount)

        // The next episode starts the service again.
        viewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnPlayButtonClick(episode))
        // serviceStarts reaching 2 shows that a play after a close asks for the service again.
        idleUntil { serviceStarts == 2 }
    }

    /**
     * Builds a new LoginUseCase on each call, from the same module providers the app uses, with
     * its ad data in the podcast-ads preferences file.
     */
    private fun loginUseCase(): LoginUseCase {
        val config = LoginModule.provideAuth0Config(environment, app.resources)
        val ads = AdModule()
        val adRepository = AdRepository(
            ads.provideAdLoaderFactory(app),
            ads.provideAdApiEditorialService(retrofit),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("podcast-ads") })),
            ads.provideAudienceSupplierApi(network.provideAudienceSupplierServiceRetrofit(client, gson)),
        )
        return LoginUseCase(
            Tv2LoginLibrary(app, config), adRepository, DeveloperModeRepository(network.provideDeveloperModeApi(client, gson)),
            config, CoroutineScope(SupervisorJob() + Dispatchers.Default),
        )
    }

    /**
     * idleFor advances the main looper's clock by 20 ms each round and runs what falls due, so
     * delayed player and progress updates fire; the loop fails through check after 60 seconds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
