/*
 * Builds once per instance the objects the editorial UI tests need. These are one Retrofit for the
 * editorial service made by NetworkModule's providers, an in-memory CoreDB, a preferences store in
 * a uniquely named file, and the article repository. It also builds an ad repository and a sign-in
 * use case whose other services point at an unused address. Construction starts StandInServers,
 * and idleUntil lets a test wait on asynchronous state by running the main looper repeatedly.
 */
package dk.tv2.android.core.editorial.ui.article

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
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
import dk.tv2.android.core.common.util.device.DeviceSizeProvider
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.StandInServers

/** The app's editorial clients, database and sign-in wired as its modules wire them, against the stand-in services. */
class EditorialTestGraph {
    val app: Application = ApplicationProvider.getApplicationContext()
    val environment = AppEnvironment(
        appIdentifier = AppIdentifier.NEWS,
        appVersionCode = 1,
        checkFunctionalCookiesConsent = { true },
        isTablet = false,
        serverEndpoint = ServerEndpoint.Production,
        userUuid = "test-user-uuid",
    )
    private val network = NetworkModule()
    val editorial = EditorialServiceModule()
    val retrofit: Retrofit = network.provideEditorialServiceRetrofit(
        environment,
        network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor()),
        network.provideEditorialGson(),
    )
    /**
     * allowMainThreadQueries lets DAO calls made from the main looper pass Room's thread check.
     */
    val db: CoreDB = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
    /**
     * A random file name gives each graph its own preferences, so stored ad settings do not carry
     * over from one test to the next.
     */
    val preferences = PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("test-" + UUID.randomUUID()) })

    val articles = ArticleRepository(
        editorial.provideArticleEditorialApi(retrofit),
        db.articleDao(),
        editorial.provideLiveBlogEditorialApi(retrofit),
        DeviceSizeProvider(),
    )

    // ads and signing in call none of these services (no ad definitions: no ad is asked for)
    private val nowhere: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
    /**
     * AdLoaderFactory is real; only the definition and audience supplier APIs are created from the
     * unused Retrofit.
     */
    val adRepository = AdRepository(
        AdLoaderFactory(app),
        nowhere.create(AdDefinitionApiEditorial::class.java),
        AdDataStore(preferences),
        nowhere.create(AudienceSupplierApi::class.java),
    )

    /**
     * The Auth0 config only has to construct Tv2LoginLibrary. The use case gets its own
     * Default-dispatcher scope with a SupervisorJob, so one failing child does not cancel its
     * siblings.
     */
    val loginUseCase: LoginUseCase = run {
        val config = Auth0Config(Platform.News, audience = "https://api.example.com/news", scheme = "demo",
            clientId = "client", domain = "login.example.com")
        LoginUseCase(
            Tv2LoginLibrary(app, config), adRepository,
            DeveloperModeRepository(nowhere.create(DeveloperModeApi::class.java)), config,
            CoroutineScope(SupervisorJob() + Dispatchers.Default),
        )
    }

    /**
     * Property initializers run first, so the servers start after the clients are built but before
     * any test uses them.
     */
    init {
        StandInServers.start()
    }

    /** Runs the main looper (and lets the network threads work) until [condition] holds. */
    fun idleUntil(condition: () -> Boolean) {
        // A 15 second cap turns a condition that never holds into a failure instead of a hung
        // test.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass drains the main looper's queued work, then sleeps 20 ms so that responses
            // from other threads can post back to the looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
