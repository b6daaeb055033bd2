/*
 * Applies a dimension resource as text size and a font resource as typeface to a
 * TeaserViewHolder's title view.
 */
package dk.tv2.android.core.ui.util.extension

import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserViewHolder

fun TeaserViewHolder.setHeaderTextSize(headerSize: Int){
    // getDimension already returns pixels, so PX avoids a second scaling.
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        (this.titleView.resources.getDimension(headerSize)))
}

fun TeaserViewHolder.setHeaderTextFont(fontId: Int){
    this.titleView.typeface = ResourcesCompat.getFont(this.titleView.context, fontId)
}
