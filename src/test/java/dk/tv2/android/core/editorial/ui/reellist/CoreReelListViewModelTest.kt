/*
 * Builds CoreReelListViewModel from NetworkModule and AdModule providers, starting from reel id
 * 6300000000005 with no reel or data context, and waits until the feed holds two reels. It then
 * checks two reels. The first must resolve to a media item at the expected stream uri with no
 * error. The second must report a geo-block and carry no media item.
 */
package dk.tv2.android.core.editorial.ui.reellist

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.di.AdModule
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.analytics.adobe.AdobeMediaUtil
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.repository.reels.ReelsRepository
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.entity.BrightcoveError
import dk.tv2.android.core.player.entity.SharedPlayerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/** The reel feed's first page from the stand-in editorial service, each reel's stream looked up in the playback stand-in. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CoreReelListViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the positional form of the environment the other tests pass by name; the last value
     * is the user uuid.
     */
    private val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "u")
    private val network = NetworkModule()

    @Test
    fun reelsComeWithTheirStreamAndAGeoBlockedReelWithItsError() {
        StandInServers.start()
        // One OkHttp client and one Gson serve both the editorial Retrofit and the audience
        // supplier Retrofit.
        val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
        val gson = network.provideEditorialGson()
        val retrofit = network.provideEditorialServiceRetrofit(environment, client, gson)
        val ads = AdModule()
        // Here the ad definition API shares the editorial Retrofit, unlike EditorialTestGraph,
        // whose ad services point at an unused address.
        val adRepository = AdRepository(
            ads.provideAdLoaderFactory(app),
            ads.provideAdApiEditorialService(retrofit),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("reel-ads") })),
            ads.provideAudienceSupplierApi(network.provideAudienceSupplierServiceRetrofit(client, gson)),
        )
        // With reelVideo and dataContext null, the view model has only the reel id to build its
        // feed from. The Brightcove playback API comes from NetworkModule, not from the editorial
        // Retrofit.
        val viewModel = CoreReelListViewModel(
            reelVideo = null, reelId = "6300000000005", dataContext = null, adRepository, AdobeMediaUtil(),
            network.provideBrightcovePlaybackApi(), CoreResolveBridge(), ReelsRepository(network.providesReelsApi(retrofit)),
            SharedPlayerConfiguration(),
        )

        // Polls for up to 20 seconds, running the main looper and sleeping 20 ms per round, until
        // at least two reels have loaded.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.state.value.reels.size < 2) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Destructuring takes the first two reels in feed order; the feed may hold more.
        val (live, blocked) = viewModel.state.value.reels
        assertEquals("6300000000005", live.videoId)
        assertEquals(
            "https://editorial.service.example/media/video/6300000000005/master.m3u8",
            live.mediaItem?.localConfiguration?.uri.toString(),
        )
        assertNull(live.error)
        // A geo-blocked reel keeps its place in the feed but carries GEO_BLOCK and no media item.
        assertEquals(BrightcoveError.GEO_BLOCK, blocked.error)
        assertNull(blocked.mediaItem)
    }
}
