/*
 * Process-wide entry point that sets up the player and holds its shared services and settings.
 * init starts an asynchronous advertising-id lookup and installs a Coil loader with SVG support.
 * It then builds a user data manager that is shared with network setup, plugin setup and
 * clearTokens, and finally registers the SDK plugins and initialises the SDK with the license key.
 * Player settings live in a single PlayerConfig that setPlayerConfig replaces as a whole, while
 * the deprecated setters copy it with one field changed.
 */
package dk.tv2.player.core

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.branovex.android.PlayerSDK
import com.branovex.sdk.debug.DebugPlugin
import com.branovex.sdk.subtitles.SubtitlesPlugin
import com.branovex.sdk.thumbs.ThumbsPlugin
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dk.tv2.player.core.player.presto.DrmAssetIdOverrider
import dk.tv2.player.core.plugin.Plugin
import dk.tv2.player.core.plugin.PluginComponents
import dk.tv2.player.core.subtitles.SubtitleStateEnforced
import dk.tv2.player.core.subtitles.SubtitleStatePrefs
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.token.UserDataManagerFactory
import dk.tv2.player.core.token.UserDataService
import dk.tv2.player.core.utils.network.NetworkComponents
import dk.tv2.player.core.volume.VolumeStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object Tv2Player {

    const val NAME = "Android Player"
    const val VERSION = "1.3.2"

    /**
     * Stays null until init runs, so clearTokens does nothing before then.
     */
    private var manager: UserDataManager? = null
    private lateinit var subtitlesManager: SubtitlesManager
    private lateinit var volumeStorage: VolumeStorage
    private var playerConfig: PlayerConfig = PlayerConfig()
    /**
     * Holds an empty id with limit-ad-tracking false until the background lookup finishes and
     * replaces it on the main thread, so earlier reads see this placeholder.
     */
    internal var adClientInfo = AdvertisingIdClient.Info("", false)

    @JvmStatic
    fun init(
        context: Context,
        licenseKey: String,
        graphQlBaseUrl: String = "https://api.ovp.example"
    ) {
        // Runs asynchronously, so init carries on without waiting for the advertising id.
        initAdvertisementClient(context)

        initCoil(context)

        // One instance serves network setup, plugin setup and clearTokens.
        val manager = UserDataManagerFactory.create()
        NetworkComponents.init(manager, graphQlBaseUrl)

        PluginComponents.init(context, manager)

        this.manager = manager
        this.subtitlesManager = SubtitlesManager(SubtitleStatePrefs(context), SubtitleStateEnforced())
        this.volumeStorage = VolumeStorage()

        // Register Plugins
        PlayerSDK.register(SubtitlesPlugin())
        PlayerSDK.register(ThumbsPlugin(false))
        PlayerSDK.register(DebugPlugin.Builder().logDownloadError(true).get())
        // These static switches, like the plugin registrations above, are set before
        // PlayerSDK.init, which is the last step.
        PlayerSDK.ENABLE_CONNECTIVITY_CHECKS = true
        PlayerSDK.PLAYBACK_HD_CONTENT = 30
        PlayerSDK.init(context, licenseKey)
    }

    private fun initAdvertisementClient(context: Context) {
        // getAdvertisingIdInfo blocks, so it runs on the io scheduler. Any error becomes the same
        // empty Info as the default, and the result is stored on the main thread.
        Single.fromCallable {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { AdvertisingIdClient.Info("", false) }
            .doOnSuccess { info ->
                adClientInfo = info
            }
            .subscribe()
    }

    private fun initCoil(context: Context) {
        // The application context keeps the global loader from holding on to an Activity that was
        // passed to init.
        val application = context.applicationContext
        val imageLoader = ImageLoader.Builder(application)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
        // Replaces Coil's global loader, so every default Coil request in the process can decode
        // SVG.
        Coil.setImageLoader(imageLoader)
    }

    @JvmStatic
    fun register(plugin: Plugin) {
        PluginComponents.register(plugin = plugin)
    }

    @JvmStatic
    fun register(service: UserDataService) {
        UserDataManagerFactory.setService(service = service)
    }

    @JvmStatic
    fun clearTokens() {
        // Does nothing before init, while manager is still null.
        manager?.clearUserData()
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "setPlayerConfig(playerConfig")
    )
    /**
     * Each deprecated setter swaps in a copy of playerConfig with one field changed; a later
     * setPlayerConfig call discards that change.
     */
    fun setDebug(isDebug: Boolean) {
        playerConfig = playerConfig.copy(isDebug = isDebug)
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "getPlayerConfig()")
    )
    fun isDebug(): Boolean {
        return getPlayerConfig().isDebug
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "getPlayerConfig()")
    )
    fun getPlatform(): Platform = playerConfig.platform

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "setPlayerConfig(playerConfig")
    )
    fun setPlatform(platform: Platform) {
        playerConfig = playerConfig.copy(platform = platform)
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "setPlayerConfig(playerConfig")
    )
    fun setAdsEnabled() {
        playerConfig = playerConfig.copy(isAdsEnabled = true)
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "setPlayerConfig(playerConfig")
    )
    fun setAdsDisabled() {
        playerConfig = playerConfig.copy(isAdsEnabled = false)
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "getPlayerConfig()")
    )
    fun isAdsEnabled(): Boolean {
        return playerConfig.isAdsEnabled
    }

    @JvmStatic
    @Deprecated(
        message = "value moved to playerConfig",
        replaceWith = ReplaceWith(expression = "setPlayerConfig(playerConfig")
    )
    fun setAppVersion(version: String) {
        playerConfig = playerConfig.copy(appVersion = version)
    }

    @JvmStatic
    fun getAdvertisingClientInfo() = adClientInfo

    /**
     * Throws UninitializedPropertyAccessException if init has not run.
     */
    @JvmStatic
    fun getSubtitlesManager() = subtitlesManager

    @JvmStatic
    fun overrideDamAssetId(assetId: String?) {
        DrmAssetIdOverrider.overrideAssetId(assetId)
    }

    @JvmStatic
    fun setPlayerConfig(playerConfig: PlayerConfig) {
        // Replaces the whole config, including any values set through the deprecated setters.
        this.playerConfig = playerConfig
    }

    @JvmStatic
    fun getPlayerConfig() = playerConfig

    fun getVolumeStorage(): VolumeStorage = volumeStorage
}
