/*
 * Builds a ServerEndpointRepository on an in-memory Room database and a CoreDataStore, and drives
 * DeveloperModeViewModel through its state's onEndpointClick callback. The running AppEnvironment
 * reads its endpoint from the data store at start, which the first assert expects to be Production
 * on a fresh store. After Stage is chosen, the test builds the next start's environment from the
 * store again and checks that ServiceUrlMapper maps it to the stage editorial URL. The
 * AdRepository is built on a Retrofit at a local address that nothing here listens on.
 */
package dk.tv2.android.core.ui.mypage

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.ServiceUrlMapper
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

// Choosing a server in developer mode stores it, asks for the restart, and the next start's services use it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DeveloperModeServerSwitchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun choosingStageStoresItAndTheNextStartUsesStageUrls() {
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the main thread,
        // which the looper pumping here can cause.
        val db = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
        val dataStore = CoreDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("developer-test") }))
        // The endpoint is read once, before any choice, so running keeps Production after the
        // click; the new choice shows only in an environment built later from the store.
        val running = AppEnvironment(AppIdentifier.NEWS, 1, { false }, false, dataStore.getServerEndpointBlocking(), "u")
        // nothing here answers: the debug-ad flag is local
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
        val adRepository = AdRepository(
            AdLoaderFactory(app),
            retrofit.create(AdDefinitionApiEditorial::class.java),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("developer-ads-test") })),
            retrofit.create(AudienceSupplierApi::class.java),
        )
        val viewModel = DeveloperModeViewModel(adRepository, ServerEndpointRepository(db.serverEndpointDao(), dataStore, running))
        // The view model loads asynchronously; currentServerEndpoint is compared only once
        // isLoading turns false.
        idleUntil { !viewModel.state.value.isLoading }
        assertEquals(ServerEndpoint.Production, viewModel.state.value.currentServerEndpoint)

        viewModel.state.value.onEndpointClick(ServerEndpoint.Stage)
        // updateApp is the state flag for the restart request; the store is read right after it
        // turns true.
        idleUntil { viewModel.state.value.updateApp }

        assertEquals(ServerEndpoint.Stage, viewModel.state.value.currentServerEndpoint)
        // copy keeps every other field of running and replaces only the endpoint with the one now
        // stored, as the next start would read it.
        val next = running.copy(serverEndpoint = dataStore.getServerEndpointBlocking())
        assertEquals("https://editorial.stage.service.example/", ServiceUrlMapper.getEditorialServiceApiUrl(next.serverEndpoint))
        db.close()
    }

    /**
     * Runs pending main-looper tasks and sleeps 20 ms per round until condition holds, failing
     * through check after 10 seconds.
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
