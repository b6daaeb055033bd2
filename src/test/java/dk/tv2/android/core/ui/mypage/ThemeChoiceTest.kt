/*
 * Two view models share one PreferencesDataStore through separate UiModeDataStore wrappers:
 * CoreDarkModeViewModel writes the theme choice, and UiModeViewModel, the app's theme holder,
 * observes it. The test waits for the starting FOLLOW_SYSTEM value, clicks DARK on the theme
 * screen, waits for the app-side model to follow, then builds a fresh CoreDarkModeViewModel on the
 * same store to show the value was kept. UiModeViewModel also needs a LoginUseCase, which
 * loginUseCase builds from a fixed sign-in config and a Retrofit whose calls nothing answers.
 */
package dk.tv2.android.core.ui.mypage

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
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

// The theme chosen on the theme screen is stored and is what the app's theme view model reads, also afresh.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ThemeChoiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun darkChosenOnTheThemeScreenIsKeptAndApplied() {
        // Both view models must get this one store object: DataStore allows only one active
        // instance per file in a process, and sharing it is how the write reaches the reader.
        val preferences = PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("theme-test") })
        val themeScreen = CoreDarkModeViewModel(UiModeDataStore(preferences))
        val appTheme = UiModeViewModel(loginUseCase(), UiModeDataStore(preferences))
        // On a fresh store the app-side model reports FOLLOW_SYSTEM, so waiting for it confirms
        // the reader has loaded before the click.
        idleUntil { appTheme.uiMode.value == UiMode.FOLLOW_SYSTEM }

        themeScreen.onUiModeClick(UiMode.DARK)
        idleUntil { appTheme.uiMode.value == UiMode.DARK }

        // A later start reads the stored choice.
        val next = CoreDarkModeViewModel(UiModeDataStore(preferences))
        // uiMode is null until the store has been read, so the wait is for any value and the
        // assert then pins it to DARK.
        idleUntil { next.uiMode.value != null }
        assertEquals(UiMode.DARK, next.uiMode.value)
    }

    private fun loginUseCase(): LoginUseCase {
        val config = Auth0Config(Platform.News, audience = "https://api.example.com/news", scheme = "demo",
            clientId = "client", domain = "login.example.com")
        // nothing here answers: reading the theme makes no calls
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
        // The ad repository gets its own preferences file, so its data stays apart from the
        // theme-test store.
        val adRepository = AdRepository(
            AdLoaderFactory(app),
            retrofit.create(AdDefinitionApiEditorial::class.java),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("theme-ads-test") })),
            retrofit.create(AudienceSupplierApi::class.java),
        )
        return LoginUseCase(
            Tv2LoginLibrary(app, config), adRepository,
            DeveloperModeRepository(retrofit.create(DeveloperModeApi::class.java)), config,
            CoroutineScope(SupervisorJob() + Dispatchers.Default),
        )
    }

    /**
     * Runs pending main-looper tasks and sleeps 20 ms per round until condition holds, failing
     * through check after 10 seconds; a condition already true returns at once.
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
