/*
 * Sends each load call to the first loader in the list that accepts the request. When none accepts
 * it, the call returns an error observable instead of throwing. canHandle uses the same acceptance
 * test, so it is true exactly when a load call can find a loader.
 */
package dk.tv2.player.core.contentloader.main

import dk.tv2.player.core.Request
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.plugin.PluginComponents
import dk.tv2.player.core.stream.Stream
import io.reactivex.Observable

class MainContentLoader(private val loaders: List<ContentLoader> = PluginComponents.loaders) : ContentLoader {

    override fun loadInfo(request: Request): Observable<out Meta> {
        return verify(request) { loader: ContentLoader -> loader.loadInfo(request) }
    }

    override fun loadVideo(request: Request): Observable<out Stream> {
        return verify(request) { loader: ContentLoader -> loader.loadVideo(request) }
    }

    override fun loadAd(request: Request): Observable<out Stream> {
        return verify(request) { loader: ContentLoader -> loader.loadAd(request) }
    }

    override fun canHandle(request: Request) = loaders.any { loader -> loader.canHandle(request) }

    /**
     * The list order decides which loader wins when several accept the same request.
     */
    private fun getLoader(request: Request) = loaders.firstOrNull { loader -> loader.canHandle(request) }

    private fun <T> verify(request: Request, source: (ContentLoader) -> Observable<out T>?): Observable<out T> {
        // A null observable from the chosen loader also falls through to the NoLoaderException
        // error.
        return getLoader(request)?.let(source) ?: Observable.error(NoLoaderException(request))
    }
}
