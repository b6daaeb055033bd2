/*
 * A circular IconButton filled with the theme's primary colour, whose icon switches between play
 * and pause from isPlaying; the caller owns both the playing state and the click. size sets the
 * button, and the icon takes 60 percent of it.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.composables

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.editorial.R

/**
 * A round play button, showing pause while the episode plays.
 */
@Composable
fun SmallPlayButton(
    isPlaying: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // Clipping after size makes the square button round and keeps its ripple inside the circle.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        colors = IconButtonDefaults.iconButtonColors(containerColor = MaterialTheme.primary),
    ) {
        // At the default 40 dp the icon is 24 dp, and at the sheet's 56 dp it is 33.6 dp. The
        // content description is the same string whether play or pause is shown.
        Icon(
            painter = painterResource(if (isPlaying) R.drawable.ic_minified_pause else R.drawable.ic_minified_play),
            contentDescription = stringResource(R.string.overlay_play),
            modifier = Modifier.size(size * 0.6f),
            tint = MaterialTheme.TV2ColorScheme.background,
        )
    }
}
