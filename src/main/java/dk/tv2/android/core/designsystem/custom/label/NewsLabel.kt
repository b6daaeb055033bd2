package dk.tv2.android.core.designsystem.custom.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.tv2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * The label above a headline. Breaking news shows on the breaking yellow (with the label's name,
 * or "BREAKING" when there is none); a live article gets the pulsing live dot before the name;
 * otherwise the label's own colours are used, falling back to the brand colour on no background.
 * Nothing is drawn when there is no text to show.
 */
@Composable
fun NewsLabel(
    label: ArticleLabel?,
    modifier: Modifier = Modifier,
    isBreaking: Boolean = false,
    isLive: Boolean = false,
    isTopArticle: Boolean = false,
) {
    val name = label?.name?.takeIf { it.isNotBlank() }
    val style = if (isTopArticle) TV2TextStyle.Marker.M else TV2TextStyle.Marker.S
    when {
        isBreaking -> NewsLabel(
            text = name ?: stringResource(R.string.breakingnewslabel_breaking),
            textColor = TV2Colors.MIDNIGHT,
            backgroundColor = TV2Colors.BREAKING,
            modifier = modifier,
            style = style,
        )

        name == null -> Unit

        isLive -> Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            LiveIndicatorView(size = 12.dp, tintColor = MaterialTheme.tv2ColorScheme.brandNewsPrimary)
            TV2Text(
                text = name,
                style = style,
                color = getComposeColor(label!!.textColor) ?: MaterialTheme.tv2ColorScheme.brandNewsPrimary,
                modifier = Modifier.padding(start = 4.dp),
            )
        }

        else -> NewsLabel(
            text = name,
            textColor = getComposeColor(label!!.textColor) ?: MaterialTheme.tv2ColorScheme.brandNewsPrimary,
            backgroundColor = getComposeColor(label.backgroundColor) ?: Color.Transparent,
            modifier = modifier,
            style = style,
        )
    }
}

/** A label with fixed text and colours. */
@Composable
fun NewsLabel(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    style: TV2TextStyle = TV2TextStyle.Marker.S,
) {
    val padding = if (backgroundColor == Color.Transparent) 0.dp else 4.dp
    TV2Text(
        text = text,
        style = style,
        color = textColor,
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = padding, vertical = padding / 2),
    )
}
