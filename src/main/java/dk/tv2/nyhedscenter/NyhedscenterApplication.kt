/*
 * Starts the news app's process-wide services once, in a fixed order, when the process is created.
 * Hilt fills the lazily resolved fields during super.onCreate(); then feature flags, lifecycle
 * tracking, analytics, crash reporting, ads, login hooks, logging, remote configuration and push
 * are set up, and Koin and the video player come last. Work launched in MainScope coroutines
 * (Prebid setup, configuration fetch, endpoint reset, widget refresh) is posted to the main
 * thread, so onCreate finishes without waiting for any of it. The class also hands WorkManager a
 * worker factory that calls back into the widget refresh, and gives Coil an image loader that can
 * decode SVG.
 */
package dk.tv2.nyhedscenter

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.svg.SvgDecoder
import com.bugsnag.android.Bugsnag
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import dagger.hilt.android.HiltAndroidApp
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.ad.domain.util.initPrebidSdk
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.common.application.CoreApplicationLifecycleListener
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.repository.configuration.ConfigurationRepository
import dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.work.CoreWidgetWorkerFactory
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import dk.tv2.android.core.login.domain.usecase.GrowthBookInstance
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.push.domain.usecase.PushTagRepository
import dk.tv2.nyhedscenter.article.articleModule
import dk.tv2.nyhedscenter.flow.newFlowModule
import dk.tv2.nyhedscenter.home.homeModule
import dk.tv2.nyhedscenter.mypage.develop.developerModeModule
import dk.tv2.nyhedscenter.mypage.myPageModule
import dk.tv2.nyhedscenter.mypage.notifications.notificationsModule
import dk.tv2.nyhedscenter.mypage.regions.regionsModule
import dk.tv2.nyhedscenter.tvguide.tvGuideModule
import dk.tv2.nyhedscenter.util.constants.PreferencesKeys
import dk.tv2.nyhedscenter.util.push.AirshipController
import dk.tv2.nyhedscenter.video.videoModule
import dk.tv2.nyhedscenter.widget.teaserHomeScreenWidget
import dk.tv2.nyhedscenter.widget.widgetModule
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.mpx.MpxPlugin
import dk.tv2.player.ovp.OvpPlugin
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

@HiltAndroidApp(Application::class)
class NyhedscenterApplication : Hilt_NyhedscenterApplication(), Configuration.Provider, SingletonImageLoader.Factory {

    /**
     * Each dependency is a dagger.Lazy, so its object is built on the first get() call rather than
     * at injection. The fields are filled in by super.onCreate(), so reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appEnvironment: dagger.Lazy<AppEnvironment>

    @Inject
    lateinit var airshipController: dagger.Lazy<AirshipController>

    @Inject
    lateinit var pushTagRepository: dagger.Lazy<PushTagRepository>

    @Inject
    lateinit var loginUseCase: dagger.Lazy<LoginUseCase>

    @Inject
    lateinit var uiModeDataStore: dagger.Lazy<UiModeDataStore>

    @Inject
    lateinit var serverEndpointRepository: dagger.Lazy<ServerEndpointRepository>

    @Inject
    lateinit var configurationRepository: dagger.Lazy<ConfigurationRepository>

    @Inject
    lateinit var featureFlagRepository: dagger.Lazy<FeatureFlagRepository>

    @Inject
    lateinit var adRepository: dagger.Lazy<AdRepository>

    companion object {
        const val PREFERENCE_FILE_KEY = "dk.tv2.nyhedscenter.PREFERENCE_FILE_KEY"

        /** The vendor player's licence key: the app holds none, so the player SDK's licence check refuses. */
        private const val PLAYER_LICENSE_KEY = ""
    }

    private val lifecycleListener = CoreApplicationLifecycleListener()
    /**
     * This flow only follows the process's foreground state once the listener is added as an
     * observer in onCreate. Until then it holds the listener's initial value.
     */
    val isAppInBackground: StateFlow<Boolean> = lifecycleListener.isInBackground()

    override fun onCreate() {
        // This must run first: it performs the Hilt injection that every later
        // appEnvironment.get() or repository get() depends on.
        super.onCreate()
        GrowthBookInstance.initialize(appEnvironment.get())
        // The observer is added before the other services start, so background and foreground
        // changes are tracked from this point on.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
        initAnalytics()
        Bugsnag.start(this)
        MobileAds.initialize(this)
        initLogin()
        Timber.plant(Timber.DebugTree())

        // The ad definition may be null, and then initPrebidSdk receives a null context.
        MainScope().launch {
            val prebidPurposes = adRepository.get().getAdAppDefinition()?.context

            this@NyhedscenterApplication.initPrebidSdk(prebidPurposes)
        }

        // This coroutine fetches the configuration on its own, so the code after this call does
        // not wait for it.
        fetchAppConfiguration()

        enableTestAds()

        initPushNotifications()

        initKoin()
    }

    /**
     * The screens of the older layer (article pager, flow, old My Page, TV guide, section widgets) take their
     * dependencies from Koin and the core domain, next to Hilt, and play video through the player library: its sources
     * (mpx videos in articles and flows, ovp channels in the TV guide), the signed-in user's tokens, then the library
     * with the vendor player's licence. A process makes one Application; one made again in the same process
     * (Robolectric does, once a test) starts Koin afresh.
     */
    private fun initKoin() {
        // The lambda reads the server-environment preference each time it is called. The !! only
        // satisfies getString's nullable return type, because an absent key yields the
        // "production" default.
        CoreDomain.init(AppIdentifier.NEWS, BuildConfig.VERSION_CODE, {
            PreferenceManager.getDefaultSharedPreferences(this)
                .getString(PreferencesKeys.PREFERENCE_KEY_SERVER_ENVIRONMENT, "production")!!
        })
        // startKoin fails when a global Koin context already exists, so any earlier context is
        // stopped first.
        stopKoin()
        startKoin {
            androidContext(this@NyhedscenterApplication)
            modules(
                appModule, coreLibraryModule, articleModule, newFlowModule, homeModule, myPageModule,
                notificationsModule, regionsModule, developerModeModule, tvGuideModule, widgetModule, videoModule,
            )
        }
        Tv2Player.register(MpxPlugin())
        Tv2Player.register(OvpPlugin())
        // get() resolves from the Koin context, so this line is only valid after startKoin above.
        Tv2Player.register(NewsTokenService(get()))
        Tv2Player.init(this, PLAYER_LICENSE_KEY)
    }

    private fun initPushNotifications() {
        // The tags are fetched for this app's identifier before the push controller is
        // initialised.
        pushTagRepository.get().fetchPushTagsInCore(appEnvironment.get().appIdentifier.id)
        airshipController.get().init()
        // The callback runs once the shared Airship instance is ready. It turns user notifications
        // on at every process start.
        UAirship.shared { airship ->
            airship.pushManager.userNotificationsEnabled = true
        }

        // Airship takeoff happens here, and the callback queued above waits for it.
        Autopilot.automaticTakeOff(this)
    }

    private fun initAnalytics() {
        Analytics.init(this, PREFERENCE_FILE_KEY, false)
    }

    private fun enableTestAds() {
        // Requests from this device ID receive test ads, and all other devices get normal ads.
        val testDeviceIds = listOf("066F58AE24361D63BC09D06137D4276A")
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()

        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    private fun initLogin() {
        // The auth cookie is set for WebViews before the listener is registered, so pages opened
        // later carry it.
        loginUseCase.get().setTv2AuthCookieForWebViewInstances()
        // The first lambda runs on login with a trace ID, and the second runs on logout.
        // Analytics.shared is nullable, so these calls are skipped whenever analytics is not
        // initialised, although initAnalytics has already run here.
        loginUseCase.get().setLoginListener({ traceId ->
            Analytics.shared?.onLogin(traceId)
        }, {
            Analytics.shared?.onLogout()

            // After a logout the server endpoint goes back to Production, whatever environment was
            // chosen before.
            MainScope().launch {
                serverEndpointRepository.get()
                    .updateServerEndpoint(ServerEndpoint.Production)
            }
        })
    }

    private fun fetchAppConfiguration() {
        MainScope().launch {
            configurationRepository.get().fetchConfigurations(AppIdentifier.NEWS.id)
        }
    }

    /**
     * WorkManager's worker factory calls this method. Each call starts its own coroutine that
     * refreshes every instance of the teaser widget.
     */
    private fun onRefreshAllNewsTeaserHomeScreenWidgets() {
        MainScope().launch {
            val newsTeaserHomeScreenWidget = teaserHomeScreenWidget
            newsTeaserHomeScreenWidget.refreshAll(applicationContext)
        }
    }

    /**
     * The getter builds a new Configuration on each access, and WorkManager reads it when it
     * initialises.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                CoreWidgetWorkerFactory(
                    ::onRefreshAllNewsTeaserHomeScreenWidgets
                )
            )
            .build()

    /**
     * Coil calls this to build its singleton loader. Using the application context keeps the
     * loader from holding an activity.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context.applicationContext)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
    }
}
