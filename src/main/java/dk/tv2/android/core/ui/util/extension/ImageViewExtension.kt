/*
 * Helpers that load an image URL into an ImageView through Glide, differing in placeholder and
 * error drawables and in scaling, plus one that cancels the view's request. Starting a load on a
 * view replaces its earlier request.
 */
package dk.tv2.android.core.ui.util.extension

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dk.tv2.android.core.ui.R

fun ImageView.loadImage(imageUrl: String) {
    // Both apply calls set a scaling transform, and the later centerCrop takes precedence over the
    // earlier centerInside, so the loaded image fills the view and is cropped.
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.image_placeholder).centerInside()
            .error(R.drawable.image_placeholder).centerInside())
        .apply(RequestOptions().centerCrop())
        .into(this)
}

fun ImageView.loadImageCenterInside(imageUrl: String) {
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.image_placeholder).centerInside()
            .error(R.drawable.image_placeholder).centerInside())
        .apply(RequestOptions().centerInside())
        .into(this)
}

fun ImageView.loadIcon(imageUrl: String) {
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.tv2_slash_black).centerInside()
            .error(R.drawable.tv2_slash_black).centerInside())
        .apply(RequestOptions().centerCrop())
        .into(this)
}

fun ImageView.loadSmallTeaserImage(imageUrl: String) {
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.image_placeholder_margin).centerInside()
            .error(R.drawable.image_placeholder_margin).centerInside())
        .apply(RequestOptions().centerCrop())
        .into(this)
}

/**
 * No placeholder or error drawable is set here, unlike the helpers above.
 */
fun ImageView.loadPromoImage(imageUrl: String) {
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions().centerCrop())
        .into(this)
}

fun ImageView.clearImageLoading() {
    Glide.with(this).clear(this)
}
