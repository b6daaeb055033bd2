/*
 * Loads teaser images into an ImageView, either from a URL given directly or from one resolved
 * asynchronously for a Request. The resolved URL is delivered on the UI scheduler and then goes
 * through the same URL overload. Pending lookups are held in one CompositeDisposable, so cancel()
 * drops them all.
 */
package dk.tv2.player.mobile.imageloader

import android.widget.ImageView
import dk.tv2.player.core.Request
import dk.tv2.player.core.thumbnail.ImageUrlProvider
import dk.tv2.player.core.utils.imageloader.ImageLoader
import dk.tv2.player.core.utils.imageloader.PlayImageLoader
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class TeaserImageLoader(
        private val imageUrlProvider: ImageUrlProvider = ImageUrlProvider.get(),
        private val imageLoader: ImageLoader = PlayImageLoader,
        private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) {

    private val disposables = CompositeDisposable()

    fun loadImage(imageView: ImageView, request: Request) {
        // The image is set only if the Single emits before cancel() runs.
        observe(imageUrlProvider.getImageUrl(request)) { url -> loadImage(imageView, url) }
    }

    fun loadImage(imageView: ImageView, url: String?) {
        // Null or blank URLs are skipped, so the view keeps whatever image it had.
        if (!url.isNullOrBlank()) {
            imageLoader.loadImage(imageView, url)
        }
    }

    fun cancel() {
        // clear() disposes pending lookups but leaves the container usable, so later loadImage
        // calls still work.
        disposables.clear()
    }

    private fun observe(single: Single<String>, action: (String) -> Unit) {
        disposables.add(single
                .observeOn(uiScheduler)
                .subscribe({ action.invoke(it) }, {}))
    }
}
