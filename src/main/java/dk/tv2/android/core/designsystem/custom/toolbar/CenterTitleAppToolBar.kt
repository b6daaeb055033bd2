/*
 * Draws a top app bar with a centered title in the TV2 medium font, an optional circular back
 * button and an optional slot for trailing actions. Colors default to the TV2 color scheme, and a
 * null background falls back to the scheme's background. The back button gets its grey round
 * backdrop from imageCircleModifier. A preview renders the bar inside the app theme.
 */
package dk.tv2.android.core.designsystem.custom.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.tv2ColorScheme

/**
 * The back button is shown only when backNavigation is non-null, and the actions slot stays empty
 * when actions is null. Title text uses textColor at FontSizes.small.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterTitleAppToolBar(
    title: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.tv2ColorScheme.baseTextPrimary,
    backgroundColor: Color? = null,
    iconTintColor: Color = MaterialTheme.tv2ColorScheme.baseTextPrimary,
    backNavigation: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null
) {

    // Only the container color is overridden. All other bar colors keep the Material defaults for
    // a center-aligned bar.
    val containerColor = backgroundColor ?: MaterialTheme.tv2ColorScheme.background
    val topAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = containerColor
    )

    // The status bar insets push the bar's content below the system status bar.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                color = textColor,
                fontSize = FontSizes.small,
                fontFamily = tv2Medium
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (backNavigation != null)
                IconButton(
                    onClick = { backNavigation() },
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .imageCircleModifier()
                )
                {
                    // The chevron's tint is always the scheme's charcoal, whatever color arguments
                    // the caller passes.
                    Icon(
                        painter = painterResource(R.drawable.chevron_left),
                        contentDescription = "Back",
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.tv2ColorScheme.charcoal,
                    )
                }
        },
        actions = {
            actions?.invoke()
        },
        windowInsets = WindowInsets.statusBars,
        colors = topAppBarColors
    )
}

/**
 * The modifier is wrapped in composed because the fill color is read from the theme during
 * composition. Clipping before the background makes the neutral300 fill a 32 dp circle.
 */
fun Modifier.imageCircleModifier() = composed {
    this.clip(CircleShape)
        .background(color = MaterialTheme.tv2ColorScheme.neutral300)
        .size(32.dp)
}

@Preview
@Composable
private fun CenterTitleAppToolBarPreview() {
    // The theme wrapper lets tv2ColorScheme resolve both in the preview's arguments and inside the
    // bar.
    TV2NewsTheme {
        Surface {
            CenterTitleAppToolBar(
                title = "My App",
                backgroundColor = MaterialTheme.tv2ColorScheme.elevationsBackground,
                backNavigation = {},
            )
        }
    }
}
