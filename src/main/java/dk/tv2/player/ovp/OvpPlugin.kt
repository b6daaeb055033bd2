/*
 * Builds this plugin's components from one OvpInjector made from the given context and user data
 * manager. Content loaders, recommendation providers and the error message, image URL and active
 * EPG providers all receive their use cases from that same injector.
 */
package dk.tv2.player.ovp

import android.content.Context
import dk.tv2.player.core.plugin.Plugin
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.ovp.epg.OvpActiveEpgInfoProvider
import dk.tv2.player.ovp.error.OvpErrorMessageProvider
import dk.tv2.player.ovp.image.OvpImageUrlProvider
import dk.tv2.player.ovp.injector.OvpInjector
import dk.tv2.player.ovp.recommendation.OvpSeriesRecommendationsProvider
import dk.tv2.player.ovp.recommendation.OvpVideoRecommendationsProvider

class OvpPlugin : Plugin {

    override fun createComponents(context: Context, userDataManager: UserDataManager): List<Any> {

        val injector = OvpInjector.default(context, userDataManager)

        // The list is typed as Any, so callers must pick out each component by its type. Both
        // content loaders get the device activation, content info, video and ad use cases, and the
        // series loader also gets the episodes use case.
        return listOf(
            OvpVideoContentLoader(
                injector.activateDeviceUseCase,
                injector.contentUseCase,
                injector.videoUseCase,
                injector.adUseCase
            ),
            OvpSeriesContentLoader(
                injector.contentUseCase,
                injector.episodesUseCase,
                injector.activateDeviceUseCase,
                injector.videoUseCase,
                injector.adUseCase
            ),
            OvpVideoRecommendationsProvider(injector.relatedVideosUseCase, injector.nextEpisodeUseCase),
            OvpSeriesRecommendationsProvider(injector.episodesUseCase),
            OvpErrorMessageProvider(context),
            OvpImageUrlProvider(injector.contentUseCase),
            OvpActiveEpgInfoProvider(injector.activeEpgInfoUseCase, injector.timeProvider)
        )
    }
}
