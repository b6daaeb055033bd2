/*
 * Provides two image parts that StaticImageContentView stacks: the image with an optional expand
 * badge, and a caption block. The image's shape comes from the optional aspect ratio: with one it
 * is cropped to that ratio, and without one it keeps its own shape at full width. The caption
 * block shows each of its two texts only when that text is not blank, and shows nothing when both
 * are blank.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * An article image at full width. With [aspectRatio] the image is cropped to it, otherwise it keeps
 * its own shape. With [showExpand] a tap (on the image or its expand badge) opens the full-screen
 * gallery.
 */
@Composable
fun ArticleEmbedImage(
    imageUrl: String?,
    showExpand: Boolean,
    onOpenFullScreenImageGallery: () -> Unit,
    modifier: Modifier = Modifier,
    aspectRatio: Float? = null,
    contentDescription: String? = null,
) {
    // The click sits on the whole box, so a tap on the badge also reaches it; the badge has no
    // handler of its own. With showExpand false the image is not tappable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (showExpand) Modifier.clickable(onClick = onOpenFullScreenImageGallery) else Modifier),
    ) {
        // With a ratio of 1.5 on a 360 dp width, the image is 240 dp tall and cropped to fit.
        // Without a ratio, FillWidth scales the picture to the width and keeps its proportions. A
        // failed load shows the landscape placeholder.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxWidth()
                .then(aspectRatio?.let { Modifier.aspectRatio(it) } ?: Modifier),
            contentScale = if (aspectRatio != null) ContentScale.Crop else ContentScale.FillWidth,
        )
        // The badge is drawn over the image's lower-right corner, 8 dp in from the edges. Its 28
        // dp circle is filled before the inner 4 dp padding, which leaves a 20 dp plus sign.
        if (showExpand) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .size(28.dp)
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    .padding(4.dp),
            )
        }
    }
}

/**
 * The caption and the credit under an article image; nothing when both are blank.
 */
@Composable
fun ArticleEmbedImageCaptionView(
    caption: String?,
    credit: String?,
    modifier: Modifier = Modifier,
) {
    // Null and blank are treated alike, so a caption of spaces with no credit emits nothing, not
    // even the 6 dp top padding.
    if (caption.isNullOrBlank() && credit.isNullOrBlank()) return
    // The caller's modifier comes first, so the horizontal padding passed in by
    // StaticImageContentView applies outside this top padding.
    Column(modifier = modifier.fillMaxWidth().padding(top = 6.dp)) {
        // Each text is checked on its own, so a credit can appear without a caption.
        caption?.takeIf { it.isNotBlank() }?.let {
            TV2Text(text = it, style = TV2TextStyle.Body(FontSize.SmallX))
        }
        // The credit is shown smaller than the caption and in the secondary text colour.
        credit?.takeIf { it.isNotBlank() }?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Body(FontSize.Small2X),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
            )
        }
    }
}
