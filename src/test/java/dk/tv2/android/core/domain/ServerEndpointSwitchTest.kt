package dk.tv2.android.core.domain

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.ServiceUrlMapper
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ServerEndpointSwitchTest {

    @Test
    fun switchingToStageMovesTheServiceBaseUrlsAtTheNextStart() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, CoreDB::class.java).allowMainThreadQueries().build()
        val preferences = PreferencesDataStore(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("endpoint-test") })
        val dataStore = CoreDataStore(preferences)
        val running = AppEnvironment(AppIdentifier.NEWS, 1, { false }, false, dataStore.getServerEndpointBlocking(), "u")

        ServerEndpointRepository(db.serverEndpointDao(), dataStore, running).updateServerEndpoint(ServerEndpoint.Stage)

        // The next start builds its environment from the stored endpoint.
        val next = running.copy(serverEndpoint = dataStore.getServerEndpointBlocking())
        assertEquals(ServiceUrlMapper.getCoreServiceApiUrl(ServerEndpoint.Stage), ServiceUrlMapper.getCoreServiceApiUrl(next.serverEndpoint))
        assertEquals("https://editorial.stage.service.example/", ServiceUrlMapper.getEditorialServiceApiUrl(next.serverEndpoint))
        db.close()
    }
}
