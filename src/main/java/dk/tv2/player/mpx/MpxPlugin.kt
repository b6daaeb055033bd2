/*
 * Builds the MPX components the player core asks this plugin for, all wired around one Retrofit
 * instance. A single MetaDataUseCase is shared by the SMIL, stream, content loader and image URL
 * parts, so they all share its metadata cache.
 */
package dk.tv2.player.mpx

import android.content.Context

import dk.tv2.player.core.plugin.Plugin
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.mpx.error.MpxErrorMessageProvider
import dk.tv2.player.mpx.image.MpxImageUrlProvider
import dk.tv2.player.mpx.network.MpxRetrofitFactory
import dk.tv2.player.mpx.network.smil.SmilService
import dk.tv2.player.mpx.network.video.VideoDataService
import dk.tv2.player.mpx.recommendations.MpxRecommendations

class MpxPlugin : Plugin {

    override fun createComponents(
        context: Context,
        userDataManager: UserDataManager
    ): List<*> {
        val retrofit = MpxRetrofitFactory.create()
        val videoDataService = retrofit.create(VideoDataService::class.java)
        val smilService = retrofit.create(SmilService::class.java)

        val metaDataUseCase = MetaDataUseCase(videoDataService)
        // The order matters: MetaDataUseCase must exist before SmilUseCase, and both before
        // StreamUseCase, because each is passed into the next.
        val smilUseCase = SmilUseCase(smilService, metaDataUseCase)
        val streamUseCase = StreamUseCase(smilUseCase, metaDataUseCase)

        // The list is typed List<*> so components of unrelated types can be returned together.
        return listOf(
            MpxContentLoader(metaDataUseCase, smilUseCase, streamUseCase),
            MpxRecommendations(),
            MpxImageUrlProvider(metaDataUseCase),
            MpxErrorMessageProvider(context)
        )
    }
}
