/*
 * Renders a gallery image embed inside an article as a full-width column. The column shows an
 * optional coloured heading, then the image with an expand control, then its caption and credit.
 * Tapping expand passes the image URL to the caller's callback to open the full-screen gallery. A
 * private helper loads an image with Coil, using a transparent placeholder and a landscape
 * fallback on error. A preview shows sample content inside the app theme.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.composeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GalleryImageEmbedContent
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImage
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImageCaptionView

@Composable
fun GalleryImageEmbedContentView(
    content: GalleryImageEmbedContent,
    onOpenFullScreenImageGallery: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fill-width and 12dp bottom padding come before the caller's modifier. They are joined
    // with then, so the caller's modifiers are applied after this base layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .then(modifier)
    ) {
        GalleryImageEmbedHeaderView(
            content.detail,
            content.detailColor,
            Modifier.padding(vertical = 8.dp).padding(horizontal = 12.dp)
        )
        ArticleEmbedImage(
            imageUrl = content.url,
            showExpand = true,
            onOpenFullScreenImageGallery = { onOpenFullScreenImageGallery(content.url ?: "") })
        ArticleEmbedImageCaptionView(content.caption, content.credit, modifier = Modifier.padding(horizontal = 12.dp))
    }
}

/**
 * Shows a transparent placeholder while loading and the landscape fallback image if the request
 * fails. ContentScale.FillWidth makes the image fill the width and scales its height to keep the
 * aspect ratio.
 */
@Composable
private fun GalleryImageEmbedArticleAsyncImage(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url)
            .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun GalleryImageEmbedHeaderView(
    detail: String?,
    detailColor: DynamicColor?,
    modifier: Modifier = Modifier
) {
    // When detail is null nothing is emitted, so its vertical and horizontal padding disappears
    // with it.
    detail?.let { text ->
        val color = detailColor.composeColor ?: MaterialTheme.TV2ColorScheme.baseTextPrimary
        TV2Text(
            text = text,
            style = TV2TextStyle.Heading(fontSize = FontSize.Large),
            modifier = modifier,
            color = color
        )
    }
}

/**
 * Uses white for both light and dark detail colours, so the heading colour in the preview does not
 * change with UI mode.
 */
@UiModeNoSystemPreviews
@Composable
private fun GalleryImageEmbedContentViewPreview() {
    TV2NewsTheme {
        GalleryImageEmbedContentView(
            content = GalleryImageEmbedContent(
                viewType = EditorialViewItemType.GalleryImageEmbed,
                aspectRatio = null,
                highResolutionUrl = null,
                detail = "Detail",
                detailColor = DynamicColor(light = "#FFFFFF", dark = "#FFFFFF"),
                url = "url",
                credit = "credit",
                caption = "caption",
            ),
            onOpenFullScreenImageGallery = {}
        )
    }
}
