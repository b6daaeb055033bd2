/*
 * Lets the reader compare two images by dragging a divider. A single float state holds the divider
 * position as a fraction of the width. The drag handler updates that state, and the state then
 * drives both the clip on the top image and the offset of the white line. The caption and credit
 * sit below the image box.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BeforeAfterEmbedArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.image.ArticleEmbedImageCaptionView

/**
 * Two pictures of one scene on top of each other: the "after" picture shows left of a divider the
 * reader drags sideways, the "before" picture right of it. The divider starts in the middle.
 */
@Composable
fun BeforeAfterImageContentView(
    viewItem: BeforeAfterEmbedArticleContent,
    modifier: Modifier = Modifier,
) {
    // Fraction 0 puts the divider at the left edge and 1 at the right. The state is keyed on uuid,
    // so a different item starts again at 0.5 while recomposition keeps the current position.
    var fraction by remember(viewItem.uuid) { mutableFloatStateOf(0.5f) }
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // BoxWithConstraints provides maxWidth in dp, which the divider line needs for its offset.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ImageAspect.LANDSCAPE.ratio)
                .pointerInput(Unit) {
                    // The key Unit means the gesture handler never restarts. It still reads the
                    // current fraction because fraction is state.
                    detectHorizontalDragGestures { change, dragAmount ->
                        change.consume()
                        // The drag in pixels becomes a share of the box width: a 54 px drag on a
                        // 1080 px box moves the divider by 0.05. The result is clamped to 0–1 so
                        // the divider stays inside the box.
                        fraction = (fraction + dragAmount / size.width).coerceIn(0f, 1f)
                    }
                },
        ) {
            // The before image is drawn first and fills the box, so it shows wherever the after
            // image is clipped away.
            BeforeAfterImage(viewItem.beforeImageURL, Modifier.fillMaxSize())
            BeforeAfterImage(
                viewItem.afterImageURL,
                Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // Only the part left of width × fraction is drawn: fraction 0.3 on a 1000
                        // px box shows the after image over the first 300 px.
                        clipRect(right = size.width * fraction) { this@drawWithContent.drawContent() }
                    },
            )
            // A 2 dp white line centred on the split, shifted left by half its width from maxWidth
            // × fraction.
            Box(
                modifier = Modifier
                    .offset(x = maxWidth * fraction - 1.dp)
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(Color.White),
            )
        }
        ArticleEmbedImageCaptionView(viewItem.caption, viewItem.credit, Modifier.padding(horizontal = 12.dp))
    }
}

/**
 * Loads one image cropped to fill its box. It shows a transparent placeholder while loading and
 * the landscape fallback image on error.
 */
@Composable
private fun BeforeAfterImage(url: String?, modifier: Modifier) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
