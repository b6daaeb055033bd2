/*
 * Image URL provider that hands each request to the first plugin provider whose canHandle accepts
 * it, so with two matching providers the earlier one wins, and turns the no-match case into a
 * failed Single instead of a null.
 */
package dk.tv2.player.core.thumbnail

import dk.tv2.player.core.Request
import dk.tv2.player.core.plugin.PluginComponents

import io.reactivex.Single

class MainImageUrlProvider(
    private val providers: List<ImageUrlProvider> = PluginComponents.imageUrlProviders
) : ImageUrlProvider {

    override fun getImageUrl(request: Request): Single<String> = verify(request) {
        getProvider(request)?.getImageUrl(request)
    }

    override fun canHandle(request: Request): Boolean = providers.any { it.canHandle(request) }

    /**
     * A null from source means no provider matched, for example with an empty provider list.
     */
    private fun verify(request: Request, source: (Request) -> Single<String>?): Single<String> {
        return source(request) ?: Single.error(NoImageLoaderException(request))
    }

    private fun getProvider(request: Request): ImageUrlProvider? {
        return providers.firstOrNull { it.canHandle(request) }
    }
}
