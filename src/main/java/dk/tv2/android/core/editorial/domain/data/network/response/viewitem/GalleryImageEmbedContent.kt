/*
 * Holds one gallery image from an editorial response and converts it to the design system's
 * GalleryImage.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.ui.layout.ContentScale
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.gallery.GalleryImage
import java.util.UUID

/**
 * Each instance built without a uuid gets a fresh random one, so instances with the same other
 * field values still compare unequal unless the same uuid is passed.
 */
data class GalleryImageEmbedContent(
    override val viewType: EditorialViewItemType,
    val aspectRatio: ImageAspect?,
    val caption: String?,
    val credit: String?,
    val detail: String?,
    val detailColor: DynamicColor?,
    val highResolutionUrl: String?,
    val url: String?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem {
    companion object {
        /**
         * A null url becomes empty and scaling is always FillWidth, while detail, detailColor and
         * highResolutionUrl are dropped.
         */
        fun GalleryImageEmbedContent.toGalleryImage() =
            GalleryImage(
                url = url.orEmpty(),
                contentScale = ContentScale.FillWidth,
                uuid = uuid.orEmpty(),
                aspectRatio = aspectRatio?.let { ImageAspect.toFloatRatio(it) },
                caption = caption,
                credit = credit
            )
    }
}
