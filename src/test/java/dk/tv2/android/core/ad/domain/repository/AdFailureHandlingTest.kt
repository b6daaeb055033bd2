/*
 * Checks under Robolectric how an AdListener wrapped by withCustomFailureHandling reports failed
 * loads. The wrapped listener is built into a loader from AdLoaderFactory, two loads are started,
 * and the recorded events are compared in order.
 */
package dk.tv2.android.core.ad.domain.repository

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AdFailureHandlingTest {

    // A load that gets no ad tells the app's listener first, then the custom handler, which fires only once.
    @Test
    fun failedLoadReachesListenerThenHandlerOnce() {
        // Callbacks are recorded in arrival order, so the assertion checks their order as well as
        // their count.
        val events = mutableListOf<String>()
        val appListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                events += "listener"
            }
        }
        val listener = appListener.withCustomFailureHandling { events += "handler" }
        val loader = AdLoaderFactory(ApplicationProvider.getApplicationContext()).getLoader("unit")
            .withAdListener(listener)
            .build()

        loader.loadAd(AdManagerAdRequest.Builder().build())
        loader.loadAd(AdManagerAdRequest.Builder().build())
        // Neither load reports back until the main looper runs; idling it delivers every queued
        // callback before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // Two failed loads give three entries: the second failure reaches the app's listener but
        // not the handler.
        assertEquals(listOf("listener", "handler", "listener"), events)
    }
}
