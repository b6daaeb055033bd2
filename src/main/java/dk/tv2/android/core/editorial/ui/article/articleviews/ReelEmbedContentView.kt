/*
 * Builds a reel card as one Box whose children stack in the order written: the poster fills the
 * box, the play badge sits centred over it, and a title strip lies along the bottom edge. The
 * modifier chain sets the card's size before anything is drawn, so the height follows from the
 * width left after the side margins. A tap hands the whole item back, not only its video, so the
 * caller picks what to open. The title strip is left out when the video has neither a headline nor
 * a title.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialReelEmbedContent

/**
 * A reel in an article: its poster upright (9:16) with a play badge and its title; a tap opens the
 * reels screen at this reel. Nothing without a video.
 */
@Composable
fun ReelEmbedContentView(
    item: EditorialReelEmbedContent,
    onReelEmbedClick: (EditorialReelEmbedContent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A reel item without a video returns before emitting anything, so it takes no space in the
    // surrounding list.
    val video = item.video ?: return
    // Padding comes first in the chain, so the 64 dp side margins lie outside the clip and outside
    // the tappable area. For example, a 400 dp wide slot leaves 400 − 128 = 272 dp of width, and
    // the 9:16 ratio makes the height 272 × 16 / 9 ≈ 483.6 dp.
    Box(
        modifier = modifier
            .padding(horizontal = 64.dp, vertical = 8.dp)
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
            .clickable { onReelEmbedClick(item) },
    ) {
        // The poster is preferred and the plain image is only the second choice. While loading,
        // the placeholder is transparent, and a failed load shows the landscape placeholder. Crop
        // fills the upright box, so a wider picture loses its sides.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(video.poster ?: video.image)
                .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = video.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The badge has no content description because the image already carries the title. The
        // background is painted before the inner padding, so the 48 dp circle is filled at full
        // size and the arrow is drawn inset by 8 dp on each side, at 32 dp.
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                .padding(8.dp),
        )
        (video.headline ?: video.title)?.let { title ->
            TV2Text(
                text = title,
                style = TV2TextStyle.Heading(FontSize.Small),
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .padding(12.dp),
            )
        }
    }
}
