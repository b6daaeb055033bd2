package dk.tv2.nyhedscenter.region

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

// The first-run dialog offers regions once; a region chosen on the region screen is kept and goes into the
// newslist request of a list that supports regions.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RegionChoiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Room throws on queries from the main thread unless allowed, and Robolectric runs the test
     * body on the main looper's thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
    private val regions = RegionRepository(db.regionDao())

    @Test
    fun dialogIsShownOnce() {
        // The store file is named, so the second view model below reads what the first one wrote.
        val coreDataStore = CoreDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("region-dialog-test") }))
        val first = RegionDialogViewModel(coreDataStore, regions)
        idleUntil { first.isShown.value }
        first.onDecline()
        // The decline's write is read back before the second view model is built, so that view
        // model cannot start before the flag is stored.
        idleUntil { runBlocking { coreDataStore.getWasRegionsDialogShown() } }

        val next = RegionDialogViewModel(coreDataStore, regions)
        // A fixed wait of 25 rounds of about 20 ms each (about 0.5 s), not idleUntil: the expected
        // outcome is that isShown never turns true, so there is no change to wait for.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(next.isShown.value)
    }

    @Test
    fun chosenRegionGoesIntoTheNewsListRequest() {
        StandInServers.start()
        runBlocking { regions.initRegions() }
        val screen = RegionViewModel(regions)
        // A collector on the main dispatcher keeps the regions state subscribed while the test
        // reads its value. It is cancelled once the selection is saved.
        val collecting = CoroutineScope(Dispatchers.Main).apply { launch { screen.regions.collect {} } }
        idleUntil { screen.regions.value.size == 8 }

        // single throws unless exactly one region has id "2".
        screen.onRegionClick(screen.regions.value.single { it.id == "2" }, isSelected = true)
        // With region "2" as the only selection, the ids come back as the string "2".
        idleUntil { runBlocking { regions.getIdsForSelectedRegions() } == "2" }
        collecting.cancel()

        val requests = mutableListOf<HttpUrl>()
        val network = NetworkModule()
        val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "u")
        // The default client gets one more interceptor that records each request URL, so the test
        // can check what the teaser repository sent.
        val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
            .newBuilder().addInterceptor { chain -> requests += chain.request().url; chain.proceed(chain.request()) }.build()
        val retrofit = network.provideEditorialServiceRetrofit(environment, client, network.provideEditorialGson())
        val editorial = EditorialServiceModule()
        // The same regions repository as above, so the repository reads the selection just saved.
        val teasers = TeaserRepository(
            editorial.provideViewItemEditorialApi(retrofit),
            SubjectRepository(editorial.provideSubjectEditorialApi(retrofit), db.subjectDao(), CoroutineScope(SupervisorJob() + Dispatchers.IO)),
            regions,
        )

        assertNotNull(runBlocking { teasers.getTeasersFromId("lokalt", supportsRegions = true) })
        // last throws if no request had the path "/newslist/".
        assertEquals("2", requests.last { it.encodedPath == "/newslist/" }.queryParameter("regions"))
        db.close()
    }

    /**
     * Polls every 20 ms, running queued main-looper work and sleeping so that other threads can
     * deliver. It fails with "timed out" after 10 s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
