/*
 * Collects the player's pluggable components in one process-wide registry. Plugins are first added
 * with register; init then adds the built-in URL and DAI content loaders and the Logger analytics,
 * asks each plugin for its components and sorts them by type into private lists. The read-only
 * properties hand out copies of those lists, so plugins must be registered and init called before
 * consumers read them.
 */
package dk.tv2.player.core.plugin

import android.content.Context
import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.analytics.logger.Logger
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.contentloader.dai.DaiContentLoader
import dk.tv2.player.core.contentloader.url.UrlContentLoader
import dk.tv2.player.core.deliveryclient.DeliveryClientFactory
import dk.tv2.player.core.epg.ActiveEpgInfoProvider
import dk.tv2.player.core.error.message.ErrorMessageProvider
import dk.tv2.player.core.recommendation.RecommendationsProvider
import dk.tv2.player.core.thumbnail.ImageUrlProvider
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.token.UserDataService
import dk.tv2.player.core.utils.extension.register

object PluginComponents {

    private val plugins: MutableList<Plugin> = mutableListOf()
    private val _analytics: MutableList<Analytics> = mutableListOf()
    private val _loaders: MutableList<ContentLoader> = mutableListOf()
    private val recommendationProviders: MutableList<RecommendationsProvider> = mutableListOf()
    private val messageProviders: MutableList<ErrorMessageProvider> = mutableListOf()
    private val _imageUrlProviders: MutableList<ImageUrlProvider> = mutableListOf()
    private val epgInfoProviders: MutableList<ActiveEpgInfoProvider> = mutableListOf()
    private val urlDeliveryClients: MutableList<DeliveryClientFactory> = mutableListOf()

    /**
     * Built-ins are added before any plugin components, so they come first in loaders and
     * analytics; a plugin registered after this call is not asked for components by it.
     */
    fun init(context: Context, userDataManager: UserDataManager) {
        _loaders.register(UrlContentLoader())
        _loaders.register(DaiContentLoader())
        _analytics.register(Logger())

        // Each component goes only to the first matching branch, so one implementing both
        // ContentLoader and Analytics lands in loaders alone; a UserDataService is handed to
        // userDataManager instead of being kept here, and a component matching no branch is
        // dropped.
        plugins.forEach { plugin ->
            plugin.createComponents(context, userDataManager)
                .forEach { component ->
                    when (component) {
                        is ContentLoader -> _loaders.register(component)
                        is Analytics -> _analytics.register(component)
                        is RecommendationsProvider -> recommendationProviders.register(component)
                        is ErrorMessageProvider -> messageProviders.register(component)
                        is ImageUrlProvider -> _imageUrlProviders.register(component)
                        is UserDataService -> userDataManager.setService(component)
                        is ActiveEpgInfoProvider -> epgInfoProviders.register(component)
                        is DeliveryClientFactory -> urlDeliveryClients.register(component)
                    }
                }
        }
    }

    fun register(plugin: Plugin) {
        plugins.register(plugin)
    }

    /**
     * Each getter returns a fresh copy, so callers cannot change the registry, and a copy taken
     * before init lacks the components added later.
     */
    val analytics: List<Analytics>
        get() = _analytics.toList()

    val loaders: List<ContentLoader>
        get() = _loaders.toList()

    val recommendationsProviders: List<RecommendationsProvider>
        get() = recommendationProviders.toList()

    val messagesProvider: List<ErrorMessageProvider>
        get() = messageProviders.toList()

    val imageUrlProviders: List<ImageUrlProvider>
        get() = _imageUrlProviders.toList()

    val epgInfoProvider: List<ActiveEpgInfoProvider>
        get() = epgInfoProviders.toList()

    val deliveryClientFactories: List<DeliveryClientFactory>
        get() = urlDeliveryClients.toList()
}
