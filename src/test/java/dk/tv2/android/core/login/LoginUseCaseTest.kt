/*
 * Builds a LoginUseCase from the app's own modules: the sign-in configuration from LoginModule,
 * OkHttp and Gson from NetworkModule, and an AdRepository whose stored trace id the test checks.
 * The test first clears any session by declining consent, registers listeners, signs in through
 * LoginPageViewModel with consent accepted, and signs out through safeLogout on its own scope.
 * Each step waits in idleUntil, which pumps the Robolectric main looper between checks, because
 * the results land asynchronously from Dispatchers.Default and network threads.
 */
package dk.tv2.android.core.login

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.di.AdModule
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.login.di.LoginModule
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.android.login.takeConsentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

// The login wall's sign-in (LoginPageViewModel) and a sign-out through LoginUseCase, with the app's sign-in configuration,
// over the sign-in library, its web-login stand-in and the sign-in service's stand-in (the consent check).
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The app identifier is taken from the running package name rather than fixed, so
     * provideAuth0Config below reads the configuration for that app.
     */
    private val environment = AppEnvironment(AppIdentifier.fromPackageName(app.packageName), 1, { true }, false, ServerEndpoint.Production, "u")
    private val config = LoginModule.provideAuth0Config(environment, app.resources)
    // the app's own clients, as its modules build them; the stand-in servers answer them
    private val network = NetworkModule()
    private val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
    private val gson = network.provideEditorialGson()
    private val ads = AdModule()
    /**
     * The same ad repository is handed to loginUseCase, so getTraceId later reads whatever the
     * login flow stored; its own preferences file name keeps its data apart from other tests'
     * files.
     */
    private val adRepository = AdRepository(
        ads.provideAdLoaderFactory(app),
        ads.provideAdApiEditorialService(network.provideEditorialServiceRetrofit(environment, client, gson)),
        AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("ads-test") })),
        ads.provideAudienceSupplierApi(network.provideAudienceSupplierServiceRetrofit(client, gson)),
    )
    /**
     * With a SupervisorJob, a failed child does not cancel the scope, so the later safeLogout
     * launch can still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val loginUseCase = LoginUseCase(
        Tv2LoginLibrary(app, config), adRepository,
        DeveloperModeRepository(network.provideDeveloperModeApi(client, gson)), config, scope,
    )

    @Test
    fun loginThenLogoutUpdatesTheLoggedInStateAndTheTraceId() {
        StandInServers.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The sign-in shows the consent screen with the term not yet accepted; logging out there signs out.
        LoginPageViewModel(loginUseCase, app).onSignInClick(activity)
        takeConsentScreen(::idleUntil, accept = false)
        // Both readings, the state flow and safeGetIsLoggedIn, must report signed out before the
        // listeners are set, so the trace id list only records the sign-in below.
        idleUntil { !loginUseCase.isLoggedIn().value && !loginUseCase.safeGetIsLoggedIn() }
        val traceIds = mutableListOf<String>()
        var loggedOut = false
        // The first callback collects a trace id per sign-in and the second flags sign-out;
        // because they are registered after the reset, the size check below expects exactly one
        // id.
        loginUseCase.setLoginListener({ traceIds += it }, { loggedOut = true })
        assertFalse(loginUseCase.isLoggedIn().value)

        // the login wall's sign-in button
        val loginPage = LoginPageViewModel(loginUseCase, app)
        loginPage.onSignInClick(activity)
        takeConsentScreen(::idleUntil) // the consent screen's term, accepted
        idleUntil { loginPage.state.value.isLoggedIn }

        assertTrue(loginUseCase.isLoggedIn().value)
        assertTrue(loginUseCase.safeGetIsLoggedIn())
        assertEquals(1, traceIds.size)
        // The trace id reaches the ad store asynchronously, so the test polls until the stored id
        // equals the one the listener received.
        idleUntil { runBlocking { adRepository.getTraceId() } == traceIds.single() }

        // safeLogout runs on the test scope while this thread keeps pumping the main looper in
        // idleUntil until the logout callback fires.
        scope.launch { loginUseCase.safeLogout(activity) }
        idleUntil { loggedOut }

        assertFalse(loginUseCase.isLoggedIn().value)
        assertFalse(loginUseCase.safeGetIsLoggedIn())
        idleUntil { runBlocking { adRepository.getTraceId() } == "" }
    }

    /**
     * Checks condition first, then runs pending main-looper tasks and sleeps 20 ms per round;
     * after 10 seconds check throws an IllegalStateException, and a condition already true returns
     * at once without pumping.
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
