/*
 * Feeds one EditorialImageEmbedContent into ArticleEmbedImage and ArticleEmbedImageCaptionView,
 * stacked in a Column. The tint is applied before the 8 dp vertical padding, so the colour also
 * fills the padded band above and below.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImage
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImageCaptionView

/**
 * An image embedded in the article text, on [tint], with its caption and credit; a tap opens it in
 * the full-screen gallery (found there by its url).
 */
@Composable
fun ImageEmbedArticleContent(
    viewItem: EditorialImageEmbedContent,
    tint: Color,
    onOpenFullScreenImageGallery: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(tint)
            .padding(vertical = 8.dp),
    ) {
        // A null url still reaches the gallery callback, as an empty string via orEmpty. A null
        // aspectRatio passes null on and leaves sizing to ArticleEmbedImage; otherwise
        // ImageAspect.toFloatRatio converts it. The caption doubles as the image's content
        // description.
        ArticleEmbedImage(
            imageUrl = viewItem.url,
            showExpand = true,
            onOpenFullScreenImageGallery = { onOpenFullScreenImageGallery(viewItem.url.orEmpty()) },
            aspectRatio = viewItem.aspectRatio?.let { ImageAspect.toFloatRatio(it) },
            contentDescription = viewItem.caption,
        )
        // Only the caption view takes the 12 dp horizontal inset; the image above has none and
        // spans the full width.
        ArticleEmbedImageCaptionView(viewItem.caption, viewItem.credit, Modifier.padding(horizontal = 12.dp))
    }
}
