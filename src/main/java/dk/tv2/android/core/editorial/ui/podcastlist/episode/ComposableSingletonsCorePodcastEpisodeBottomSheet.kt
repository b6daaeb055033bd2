/*
 * Holds four fixed icon bodies as composable lambdas stored in vals of a single object, so each
 * lambda is created once and the same instance is handed out on every use. Each body draws one
 * drawable resource through Icon. Two are row-scoped, full-size and white. The other two have no
 * receiver, are fixed-size and take their tint from the theme.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.episode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.editorial.R

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsCorePodcastEpisodeBottomSheet {
    /**
     * `lambda-1` and `lambda-2` have a RowScope receiver, so they can only be passed where a slot
     * runs its content inside a Row. fillMaxSize lets the slot's own bounds decide the icon size.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = "Close button",
                modifier = Modifier.fillMaxSize(),
                tint = Color.White,
            )
        }

    val `lambda-2`: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_podcast_bluetooth),
                contentDescription = "Bluetooth icon",
                modifier = Modifier.fillMaxSize(),
                tint = Color.White,
            )
        }

    /**
     * `lambda-3` and `lambda-4` take no receiver and pin the icon at 32 dp. They read
     * neutralMidnight from the TV2 color scheme on MaterialTheme, so the tint follows the active
     * theme instead of a fixed colour.
     */
    val `lambda-3`: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_10),
                contentDescription = "content description",
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.TV2ColorScheme.neutralMidnight,
            )
        }

    val `lambda-4`: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_forward_10),
                contentDescription = "content description",
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.TV2ColorScheme.neutralMidnight,
            )
        }
}
