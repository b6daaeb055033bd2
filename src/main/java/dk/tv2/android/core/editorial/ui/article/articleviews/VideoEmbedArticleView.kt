/*
 * Shows an embedded video in a player box with a fixed aspect ratio, or emits nothing when the
 * content carries no video. The player's autoplay and sound control both come from one content
 * flag.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialVideoContent
import dk.tv2.android.core.player.entity.PlayerConfiguration
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayer

@Composable
fun VideoArticleContentView(
    content: EditorialVideoContent,
    modifier: Modifier = Modifier,
) {
    // The early return means no empty box takes up layout space when the video is missing.
    val video = content.video ?: return
    // A width-to-height ratio of 1.78 sets the height from the width; a 360 dp wide box is about
    // 202 dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.78f)
            .then(modifier),
    ) {
        // Both options invert the same flag, so autoplayDisabled = true turns off autoplay and
        // hides sound control together.
        CoreVideoPlayer(
            video = video,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.78f),
            playerConfiguration = PlayerConfiguration(
                autoPlay = !content.autoplayDisabled,
                showSoundControl = !content.autoplayDisabled,
            ),
        )
    }
}
