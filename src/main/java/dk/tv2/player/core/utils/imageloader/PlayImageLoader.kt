/*
 * Loads a URL into an ImageView through Coil's image loader for the view's context.
 */
package dk.tv2.player.core.utils.imageloader

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

object PlayImageLoader : ImageLoader {

    override fun loadImage(target: ImageView, url: String) {
        target.let {
            val imageLoader = Coil.imageLoader(it.context)
            val imageRequest = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
                .build()
            // enqueue returns at once, and the image is set on the view when the request
            // completes.
            imageLoader.enqueue(imageRequest)
        }
    }
}
