/*
 * Holds one carousel page and loads its image string into the item's ImageView with center-inside
 * scaling, through the loadImageCenterInside extension.
 */
package dk.tv2.android.core.ui.livedeck

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadImageCenterInside

import kotlinx.android.extensions.LayoutContainer

class LivedeckImageViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(image: String) = with(containerView) {
        findViewById<ImageView>(R.id.imageView).loadImageCenterInside(image)
    }
}
