package dk.tv2.nyhedscenter.util.push

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.UAirship
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.push.domain.usecase.PushTagRepository
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

// The core service's push topics start chosen and become Airship channel tags; a topic switched off on the
// notification screen leaves the channel's tags.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PushTopicsTest {

    @Test
    fun topicSwitchedOffLeavesTheAirshipTags() {
        StandInServers.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = NetworkModule()
        val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "u")
        val retrofit = network.provideCoreServiceRetrofit(
            environment,
            network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor()),
            network.provideEditorialGson(),
        )
        // allowMainThreadQueries lets Room query on the test thread, which is the main thread
        // under Robolectric.
        val db = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
        val repository = PushTagRepository(db, retrofit)

        // as the application starts push
        UAirship.takeOff(app)
        repository.fetchPushTagsInCore(AppIdentifier.NEWS.id)
        AirshipController(repository).init()
        // Waits until all three fetched topics reach the channel, since every topic starts chosen.
        idleUntil { UAirship.shared().channel.tags == setOf("breaking", "politik", "sport") }

        val screen = CoreNotificationViewModel(repository)
        val collecting = CoroutineScope(Dispatchers.Main).apply { launch { screen.pushTags.collect {} } }
        idleUntil { screen.pushTags.value.size == 3 }
        assertEquals("breaking", screen.pushTags.value.first().tag)

        // Switching sport off should reach Airship as a tag removal that leaves the other two
        // tags.
        screen.onPushTagClick(screen.pushTags.value.single { it.tag == "sport" }, isSelected = false)
        idleUntil { UAirship.shared().channel.tags == setOf("breaking", "politik") }
        // Cancelling the collector and closing the database end the work this test started.
        collecting.cancel()
        db.close()
    }

    /**
     * Polls the condition for up to 10 seconds. Between checks it runs the main looper's queued
     * tasks and sleeps 20 ms so background work can post its results. After the deadline, check
     * throws IllegalStateException "timed out".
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
