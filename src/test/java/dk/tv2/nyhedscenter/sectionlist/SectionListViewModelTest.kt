package dk.tv2.nyhedscenter.sectionlist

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
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionView
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/** The section list from the stand-in editorial service, before and after a developer signs in. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SectionListViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val network = NetworkModule()
    /**
     * The environment feeds the query identifier interceptor and the editorial Retrofit, so every
     * call in this test goes through it.
     */
    private val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "test-user-uuid")
    private val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
    private val retrofit = network.provideEditorialServiceRetrofit(environment, client, network.provideEditorialGson())
    /**
     * The same config goes to the login library and to LoginUseCase.
     */
    private val config = Auth0Config(Platform.News, audience = "https://api.example.com/news", scheme = "demo",
        clientId = "client", domain = "login.example.com")
    /**
     * The use case is built by hand. Its ad definition API comes from the editorial Retrofit, and
     * its developer mode API comes from the same client. Its SupervisorJob scope keeps one failed
     * child from cancelling the others.
     */
    private val loginUseCase = LoginUseCase(
        Tv2LoginLibrary(app, config),
        AdRepository(
            AdLoaderFactory(app),
            retrofit.create(AdDefinitionApiEditorial::class.java),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("ads-test") })),
            retrofit.create(AudienceSupplierApi::class.java),
        ),
        DeveloperModeRepository(network.provideDeveloperModeApi(client, network.provideEditorialGson())),
        config,
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
    )

    @Test
    fun theDeveloperRowComesFirstInDeveloperModeAndOpensTheUrlTester() {
        // The servers start before either view model exists, so each one's first load reaches
        // them.
        StandInServers.start()
        val sections = EditorialServiceModule().provideSectionEditorialApi(retrofit)
        val signedOutViewModel = SectionListViewModel(sections, CoreResolveBridge(), loginUseCase)
        // The list counts as loaded once isLoading turns false; the titles are read only after
        // that.
        idleUntil { !signedOutViewModel.state.value.isLoading }
        assertEquals(listOf("Forside", "Politik", "Sport", "Lokalt"), titles(signedOutViewModel))

        // the stand-in's signed-in test user has developer access
        LoginPageViewModel(loginUseCase, app).onSignInClick(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The wait for the signed-in state is needed because the sign-in completes on other
        // threads.
        idleUntil { loginUseCase.isLoggedIn().value }
        // A fresh bridge, so the event checked at the end can only come from the signed-in view
        // model's click.
        val bridge = CoreResolveBridge()
        // This view model is built only after sign-in has finished, so its load runs as a
        // signed-in user.
        val signedInViewModel = SectionListViewModel(sections, bridge, loginUseCase)
        idleUntil { !signedInViewModel.state.value.isLoading }
        assertEquals(listOf("Developer", "Forside", "Politik", "Sport", "Lokalt"), titles(signedInViewModel))

        val state = signedInViewModel.state.value
        // content and views are forced non-null, and the first view (the Developer row per the
        // assertion above) is cast to SectionView. Any of these steps throws if the state differs.
        state.onSectionItemClick(state.content!!.views!!.first() as SectionView)
        assertEquals(CoreResolveBridgeState.OpenDevelopSectionScreen, bridge.state.value.event)
    }

    /**
     * Null content or null views give an empty list. A view that is not a SectionView makes the
     * cast throw.
     */
    private fun titles(viewModel: SectionListViewModel) =
        viewModel.state.value.content?.views.orEmpty().map { (it as SectionView).title }

    /**
     * Polls every 20 ms, running the main looper and sleeping. It fails with "timed out" after 10
     * s.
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
