/*
 * A control laid over a reel: a 44 dp circular IconButton with a 24 dp icon and, when subtitle is
 * non-null, a line of text 4 dp below it. Its colours are fixed white on translucent midnight, not
 * theme colours. When disabled, both colours become 0.3-alpha copies, and the subtitle follows the
 * same enabled flag, so the two fade together. contentDescription defaults to the subtitle, so a
 * labelled button is described by its label unless the caller passes another text.
 */
package dk.tv2.android.core.editorial.ui.reellist.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * A round icon button over the reel, with an optional subtitle below it. A disabled button is
 * drawn faded.
 */
@Composable
fun CoreReelListIconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String? = null,
    contentDescription: String? = subtitle,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Clipping to CircleShape after size turns the 44 dp square into a circle and keeps the
        // click ripple inside it.
        IconButton(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = TV2Colors.MIDNIGHT_OPACITY_800,
                contentColor = TV2Colors.WHITE,
                disabledContainerColor = TV2Colors.MIDNIGHT_OPACITY_800.copy(alpha = 0.3f),
                disabledContentColor = TV2Colors.WHITE.copy(alpha = 0.3f),
            ),
        ) {
            // No tint is passed, so the icon takes the content colour from iconButtonColors:
            // white, or 0.3-alpha white when disabled.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
            )
        }
        // A null subtitle adds nothing; an empty string still adds the text line and its 4 dp gap.
        subtitle?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
                color = if (enabled) TV2Colors.WHITE else TV2Colors.WHITE.copy(alpha = 0.3f),
            )
        }
    }
}
