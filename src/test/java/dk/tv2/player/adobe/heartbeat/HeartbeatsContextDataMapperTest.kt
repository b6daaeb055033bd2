/*
 * Checks that one HeartbeatsContextDataMapper, reused across videos, drops the earlier viewer's
 * customer id once a later video is mapped without a user.
 */
package dk.tv2.player.adobe.heartbeat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.tv2.player.core.meta.Meta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The heartbeat context data of each video: one mapper serves every video the player plays.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class HeartbeatsContextDataMapperTest {

    @Test
    fun aVideoAfterSignOutReportsNoCustomer() {
        val mapper = HeartbeatsContextDataMapper(
            contentSite = "",
            platform = "tv2play",
            playInstalledProvider = PlayInstalledProvider(ApplicationProvider.getApplicationContext()),
        )
        // This first map with a user id only primes the mapper; its result is not checked, only
        // what it could leave behind.
        mapper.map(Meta("v1"), mcvid = "m", userId = "c-42")

        val signedOut = mapper.map(Meta("v2"), mcvid = "m", userId = null)
        // The map's toString is the failure message, so a failing run prints all of the context
        // data.
        assertEquals(signedOut.toString(), "not logged in", signedOut["segment.loginStatus"])
        assertFalse(signedOut.toString(), "c-42" in signedOut.values)
    }
}
