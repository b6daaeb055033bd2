package dk.tv2.player.core.plugin

import android.content.Context
import dk.tv2.player.core.token.UserDataManager

/**
 * Components come back untyped; PluginComponents sorts them by type and ignores any that match
 * none of the listed interfaces.
 */
interface Plugin {

    /**
     * @param context The application context
     * @param userDataManager The user data manager which could be used to set user data source
     *
     * @return Components that could be ContentLoader, Analytics, RecommendationsProvider,
     * ErrorMessageProvider, ImageUrlProvider, UserDataService, ActiveEpgInfoProvider or DeliveryClientFactory
     */
    fun createComponents(context: Context, userDataManager: UserDataManager): List<*>
}
