package dk.tv2.player.core.apollo

import android.app.Application
import dk.tv2.player.core.token.UserDataManagerFactory
import dk.tv2.player.core.utils.network.NetworkComponents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServers

// A station's EPG from the GraphQL playback API (its stand-in) through the Apollo model and the library's mapper:
// entries in the service's order, an empty entry dropped, missing entity and tracking as their EMPTY values.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class StationEpgTest {

    @Test
    fun stationEpgIsMapped() {
        StandInServers.start()
        NetworkComponents.init(UserDataManagerFactory.create(), "https://api.ovp.example")

        val epg = ApolloClientWrapper(NetworkComponents.apolloClient).getStationEpgs("TV2NEWS").blockingFirst()!!

        assertEquals(listOf("Nyhederne", "Vejret"), epg.map { it.title })
        assertEquals(listOf(1765900800, 1765902600), epg.map { it.start })
        assertEquals(1765902600, epg[0].stop)
        assertEquals("", epg[0].entity.guid)
        assertEquals(1765902600, epg[1].externalStartEpochTime)
    }
}
