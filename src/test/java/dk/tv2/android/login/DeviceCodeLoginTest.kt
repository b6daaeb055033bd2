package dk.tv2.android.login

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.login.di.LoginModule
import dk.tv2.android.login.auth0.key.KeyLoginActivity
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.observers.TestObserver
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

// Device-code login (the TV platform) with the app's sign-in configuration, against the sign-in service's stand-in,
// which confirms the code only after a few token polls.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DeviceCodeLoginTest {

    private lateinit var tv2Login: Tv2Login
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        StandInServers.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val environment = AppEnvironment(AppIdentifier.fromPackageName(app.packageName), 1, { true }, false, ServerEndpoint.Production, "u")
        // Only the platform is changed from the app's configuration; PlayTV is the TV platform,
        // which takes the device-code path.
        val config = LoginModule.provideAuth0Config(environment, app.resources).copy(platform = Platform.PlayTV)
        tv2Login = Tv2LoginLibrary(app, config)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun tokenIsPolledUntilConfirmedThenTheUserIsSignedIn() {
        val login = tv2Login.login(activity).test()
        // Robolectric only records the intent the login sent, so the key screen is built here from
        // it.
        Robolectric.buildActivity(KeyLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup()

        awaitResult(login)

        login.assertNoErrors()
        assertEquals("test.user@example.com", login.values().single().profile.email)
        assertTrue(tv2Login.hasValidCredentials())
    }

    @Test
    fun cancelledLoginLeavesTheUserSignedOut() {
        val login = tv2Login.login(activity).test()
        val keyLogin = Robolectric.buildActivity(KeyLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup()

        keyLogin.get().onBackPressed()
        awaitResult(login)

        login.assertNoValues()
        // Backing out ends the login with exactly one error and no credentials.
        assertEquals(1, login.errorCount())
        assertFalse(tv2Login.hasValidCredentials())
    }

    /**
     * Runs the main looper and sleeps 50 ms of real time a round, so the network threads can
     * answer. It returns at the first value or error, or after 15 s without failing, so a timeout
     * shows up as the assertions that follow failing.
     */
    private fun awaitResult(observer: TestObserver<LoginCredentials>) {
        val end = System.currentTimeMillis() + 15_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
