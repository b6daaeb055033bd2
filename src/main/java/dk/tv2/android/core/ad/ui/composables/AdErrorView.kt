/*
 * A composable that shows a fixed Danish message in small body text. It has no retry or action;
 * the caller places and sizes it through modifier.
 */
package dk.tv2.android.core.ad.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * Shown in an ad slot whose ad failed to load.
 */
@Composable
internal fun AdErrorView(
    modifier: Modifier = Modifier,
) {
    // The colour comes from MaterialTheme, so it follows the enclosing TV2 colour scheme.
    TV2Text(
        text = "Annoncen kunne ikke vises",
        style = TV2TextStyle.Body(fontSize = FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.neutral600,
    )
}
