/*
 * Builds the object graph behind OVP playback features: network APIs, repositories, data sources
 * and use cases, each created lazily on first access and then reused. The public use case
 * properties are the entry points, and reading one pulls in its private dependencies in turn.
 * Shared pieces such as the Apollo wrapper, device id, time provider and token refresh use case
 * are therefore built once per injector and handed to every use case that needs them. The
 * companion's default gathers the constructor inputs from an Android context.
 */
package dk.tv2.player.ovp.injector

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import dk.tv2.player.core.Platform
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.utils.device.DeviceIdProvider
import dk.tv2.player.core.utils.device.MacDeviceIdentifier
import dk.tv2.player.core.utils.network.NetworkComponents
import dk.tv2.player.core.utils.time.TimeProvider
import dk.tv2.player.ovp.ad.AdUseCase
import dk.tv2.player.ovp.concurrency.ConcurrencyApi
import dk.tv2.player.ovp.concurrency.ConcurrencyDataSource
import dk.tv2.player.ovp.concurrency.ConcurrencyPersistentStorage
import dk.tv2.player.ovp.concurrency.ConcurrencyPrefsStorage
import dk.tv2.player.ovp.concurrency.DefaultConcurrencyDataSource
import dk.tv2.player.ovp.concurrency.NetworkConcurrencyRepository
import dk.tv2.player.ovp.connectivity.ConnectivityStatusProvider
import dk.tv2.player.ovp.connectivity.ConnectivityUseCase
import dk.tv2.player.ovp.contentinfo.ContentInfoUseCase
import dk.tv2.player.ovp.contentinfo.LiveStationUseCase
import dk.tv2.player.ovp.device.ActivateDeviceUseCase
import dk.tv2.player.ovp.device.DefaultDeviceDataSource
import dk.tv2.player.ovp.device.DeviceApi
import dk.tv2.player.ovp.device.DeviceDataSource
import dk.tv2.player.ovp.device.DeviceInfoProvider
import dk.tv2.player.ovp.device.DeviceInfoRepository
import dk.tv2.player.ovp.device.LocalDeviceRepository
import dk.tv2.player.ovp.device.NetworkDeviceRepository
import dk.tv2.player.ovp.epg.ActiveEpgInfoUseCase
import dk.tv2.player.ovp.episodes.EpisodesUseCase
import dk.tv2.player.ovp.playback.DefaultPlaybackDataSource
import dk.tv2.player.ovp.playback.PlaybackDataSource
import dk.tv2.player.ovp.recommendation.NextEpisodeUseCase
import dk.tv2.player.ovp.recommendation.RelatedVideosUseCase
import dk.tv2.player.ovp.token.RefreshTokenUseCase
import dk.tv2.player.ovp.video.VideoUseCase

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dependency injector for data structures that are OVP related
 * eg. repositories, retrofit instance, shared preferences
 */
data class OvpInjector(
    private val sharedPreferences: SharedPreferences,
    private val platform: Platform,
    private val connectivityManager: ConnectivityManager?,
    private val userDataManager: UserDataManager
) {

    /**
     * Public and shared by the EPG, live station and content info use cases, so they all read time
     * from one instance.
     */
    val timeProvider: TimeProvider by lazy {
        TimeProvider()
    }

    /**
     * Initialised eagerly, unlike the other members. It is the shared RxJava IO pool and only the
     * live station use case receives it.
     */
    private val scheduler: Scheduler = Schedulers.io()

    /**
     * Wraps the shared Apollo client once, and every GraphQL-based use case and the playback data
     * source use this single wrapper.
     */
    private val apolloClient: ApolloClientWrapper by lazy {
        ApolloClientWrapper(NetworkComponents.apolloClient)
    }

    /**
     * newBuilder copies the shared Retrofit setup and adds a Gson converter to that copy, so the
     * shared NetworkComponents instance is left unchanged.
     */
    private val concurrencyApi: ConcurrencyApi by lazy {
        NetworkComponents.retrofit.newBuilder().addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ConcurrencyApi::class.java)
    }

    /**
     * Built the same way as concurrencyApi, but from the separate device Retrofit instance.
     */
    private val deviceApi: DeviceApi by lazy {
        NetworkComponents.deviceRetrofit.newBuilder().addConverterFactory(GsonConverterFactory.create())
            .build().create(DeviceApi::class.java)
    }

    private val concurrencyRepository: NetworkConcurrencyRepository by lazy {
        NetworkConcurrencyRepository(concurrencyApi)
    }

    private val deviceIdProvider: DeviceIdProvider by lazy {
        MacDeviceIdentifier()
    }

    /**
     * Read from the provider on first use and cached for this injector's lifetime, so the
     * concurrency and playback data sources send the same id.
     */
    private val deviceId: String by lazy {
        deviceIdProvider.getDeviceId()
    }

    /**
     * Uses the same preferences file as the local device repository below.
     */
    private val concurrencyStorage: ConcurrencyPersistentStorage by lazy {
        ConcurrencyPrefsStorage(sharedPreferences)
    }

    private val concurrencyDataSource: ConcurrencyDataSource by lazy {
        DefaultConcurrencyDataSource(
            concurrencyStorage,
            concurrencyRepository,
            deviceId
        )
    }

    private val playbackDataSource: PlaybackDataSource by lazy {
        DefaultPlaybackDataSource(
            apolloClient,
            deviceId
        )
    }

    /**
     * Refers to properties declared further down. This works because lazy initialisers run on
     * first access, not in declaration order; eager initialisation here would read them before
     * they were set.
     */
    private val deviceDataSource: DeviceDataSource by lazy {
        DefaultDeviceDataSource(
            platform.id,
            deviceInfoRepository,
            deviceNetworkRepository
        )
    }

    /**
     * Receives the provider itself rather than the cached deviceId string.
     */
    private val deviceInfoRepository: DeviceInfoRepository by lazy {
        DeviceInfoProvider(
            deviceIdProvider,
            deviceLocalRepository
        )
    }

    private val deviceNetworkRepository: NetworkDeviceRepository by lazy {
        NetworkDeviceRepository(deviceApi)
    }

    private val deviceLocalRepository: LocalDeviceRepository by lazy {
        LocalDeviceRepository(sharedPreferences)
    }

    val activeEpgInfoUseCase: ActiveEpgInfoUseCase by lazy {
        ActiveEpgInfoUseCase(apolloClient, timeProvider)
    }

    /**
     * Private, so it is only reached through contentUseCase.
     */
    private val liveStationUseCase: LiveStationUseCase by lazy {
        LiveStationUseCase(apolloClient, timeProvider, scheduler)
    }

    val contentUseCase: ContentInfoUseCase by lazy {
        ContentInfoUseCase(playbackDataSource, liveStationUseCase, timeProvider)
    }

    val relatedVideosUseCase: RelatedVideosUseCase by lazy {
        RelatedVideosUseCase(apolloClient)
    }

    val nextEpisodeUseCase: NextEpisodeUseCase by lazy {
        NextEpisodeUseCase(apolloClient)
    }

    val episodesUseCase: EpisodesUseCase by lazy {
        EpisodesUseCase(apolloClient)
    }

    val refreshTokensUseCase: RefreshTokenUseCase by lazy {
        RefreshTokenUseCase(userDataManager)
    }

    private val connectivityStatusProvider: ConnectivityStatusProvider by lazy {
        // The manager may be null when the service was unavailable, and it is passed on unchanged.
        ConnectivityStatusProvider(connectivityManager)
    }

    private val connectivityUseCase: ConnectivityUseCase by lazy {
        ConnectivityUseCase(connectivityStatusProvider)
    }

    /**
     * Shares the same refresh token use case and playback data source instances with adUseCase,
     * and shares the refresh token use case with activateDeviceUseCase.
     */
    val videoUseCase: VideoUseCase by lazy {
        VideoUseCase(
            concurrencyDataSource,
            refreshTokensUseCase,
            playbackDataSource,
            connectivityUseCase,
            userDataManager
        )
    }

    val activateDeviceUseCase: ActivateDeviceUseCase by lazy {
        ActivateDeviceUseCase(deviceDataSource, refreshTokensUseCase)
    }

    val adUseCase: AdUseCase by lazy {
        AdUseCase(playbackDataSource, refreshTokensUseCase, userDataManager)
    }

    companion object {
        /**
         * Each call builds a new injector, so two calls give two separate graphs with their own
         * cached instances.
         */
        fun default(context: Context, userDataManager: UserDataManager): OvpInjector {
            // MODE_PRIVATE limits this preferences file to the calling app.
            val sharedPrefs =
                context.getSharedPreferences("dk.tv2.player.core", Context.MODE_PRIVATE)
            // The platform is read once here and stays fixed for this injector, even if the player
            // config changes later.
            val platform = Tv2Player.getPlayerConfig().platform
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return OvpInjector(sharedPrefs, platform, connectivityManager, userDataManager)
        }
    }
}
