/*
 * Declares the contract for loading an image from a URL into an ImageView.
 */
package dk.tv2.player.core.utils.imageloader

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(target: ImageView, url: String)
}
