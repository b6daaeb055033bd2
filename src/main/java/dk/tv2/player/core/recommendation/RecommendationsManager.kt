/*
 * Fetches recommended videos for a request from the first provider that accepts it, then hands the
 * list to every registered callback on the UI scheduler. Each fetch is tracked in one composite
 * disposable, so a new request or close() cancels the previous fetch.
 */
package dk.tv2.player.core.recommendation

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.plugin.PluginComponents
import dk.tv2.player.core.utils.extension.register
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RecommendationsManager(
    private val providers: List<RecommendationsProvider> = PluginComponents.recommendationsProviders,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) {

    private val disposable = CompositeDisposable()
    private val actions = mutableListOf<(List<Video>) -> Unit>()

    fun getRecommendations(request: Request) {
        // Cancels any earlier fetch first, even when no new fetch is started.
        disposable.clear()
        val provider = getProvider(request)
        // Nothing is fetched when there are no listeners or no provider accepts the request.
        if (actions.isNotEmpty() && provider != null) {
            provider.getRecommendations(request).onResult { notifyListeners(it) }
        }
    }

    fun close() {
        actions.clear()
        disposable.clear()
    }

    fun addListener(listener: (List<Video>) -> Unit) {
        actions.register(listener)
    }

    fun removeListener(listener: (List<Video>) -> Unit) {
        actions.remove(listener)
    }

    private fun notifyListeners(videos: List<Video>) {
        actions.forEach { it.invoke(videos) }
    }

    private fun getProvider(request: Request): RecommendationsProvider? {
        return providers.firstOrNull { it.canHandle(request) }
    }

    /**
     * Failures go to an empty error callback, so listeners are not called when a fetch fails.
     */
    private fun <T> Single<T>.onResult(action: (T) -> Unit) {
        disposable.add(
            observeOn(uiScheduler).subscribe( { action(it) }, {})
        )
    }

}
