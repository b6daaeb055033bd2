package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.ui.layout.ContentScale
import dk.tv2.android.core.designsystem.custom.gallery.GalleryImage
import java.util.UUID

/**
 * A static image shown at full width.
 */
data class EditorialStaticImageContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.StaticImage,
    val url: String?,
    val caption: String? = null,
    val credit: String? = null,
    val aspectRatio: ImageAspect? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem {
    companion object {
        /**
         * The image as the full-screen gallery shows it; a null url becomes an empty string.
         */
        fun EditorialStaticImageContent.toGalleryImage() =
            GalleryImage(
                url = url.orEmpty(),
                contentScale = ContentScale.FillWidth,
                uuid = uuid,
                aspectRatio = aspectRatio?.let { ImageAspect.toFloatRatio(it) },
                caption = caption,
                credit = credit
            )
    }
}
