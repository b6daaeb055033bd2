package dk.tv2.android.core.login

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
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
import retrofit2.Retrofit

// The login wall's sign-in (LoginPageViewModel) and a sign-out through LoginUseCase, over the sign-in library and its web-login stand-in.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = Auth0Config(Platform.News, audience = "https://api.example.com/news", scheme = "demo",
        clientId = "client", domain = "login.example.com")
    // nothing here answers: login and logout make no calls to these services
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
    private val adRepository = AdRepository(
        AdLoaderFactory(app),
        retrofit.create(AdDefinitionApiEditorial::class.java),
        AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("ads-test") })),
        retrofit.create(AudienceSupplierApi::class.java),
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val loginUseCase = LoginUseCase(
        Tv2LoginLibrary(app, config), adRepository,
        DeveloperModeRepository(retrofit.create(DeveloperModeApi::class.java)), config, scope,
    )

    @Test
    fun loginThenLogoutUpdatesTheLoggedInStateAndTheTraceId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val traceIds = mutableListOf<String>()
        var loggedOut = false
        loginUseCase.setLoginListener({ traceIds += it }, { loggedOut = true })
        assertFalse(loginUseCase.isLoggedIn().value)

        // the login wall's sign-in button
        val loginPage = LoginPageViewModel(loginUseCase, app)
        loginPage.onSignInClick(activity)
        idleUntil { loginPage.state.value.isLoggedIn }

        assertTrue(loginUseCase.isLoggedIn().value)
        assertTrue(loginUseCase.safeGetIsLoggedIn())
        assertEquals(1, traceIds.size)
        idleUntil { runBlocking { adRepository.getTraceId() } == traceIds.single() }

        scope.launch { loginUseCase.safeLogout(activity) }
        idleUntil { loggedOut }

        assertFalse(loginUseCase.isLoggedIn().value)
        assertFalse(loginUseCase.safeGetIsLoggedIn())
        idleUntil { runBlocking { adRepository.getTraceId() } == "" }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
