/*
 * Stacks an ArticleEmbedImage over its caption view and wires the image's tap to the gallery
 * callback, passing the image URL.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStaticImageContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImage
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImageCaptionView

/**
 * A full-width image with its caption and credit; a tap opens it in the full-screen gallery.
 */
@Composable
fun StaticImageContentView(
    viewItem: EditorialStaticImageContent,
    onOpenFullScreenImageGallery: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 8 dp vertical padding is shared by the image and the caption together, not applied to
    // each of them.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // A null URL reaches the gallery callback as an empty string. A null aspect ratio leaves
        // the image at its own shape, and the caption doubles as the image's content description.
        ArticleEmbedImage(
            imageUrl = viewItem.url,
            showExpand = true,
            onOpenFullScreenImageGallery = { onOpenFullScreenImageGallery(viewItem.url.orEmpty()) },
            aspectRatio = viewItem.aspectRatio?.let { ImageAspect.toFloatRatio(it) },
            contentDescription = viewItem.caption,
        )
        // The caption gets 12 dp on each side, while the image above runs edge to edge.
        ArticleEmbedImageCaptionView(viewItem.caption, viewItem.credit, Modifier.padding(horizontal = 12.dp))
    }
}
