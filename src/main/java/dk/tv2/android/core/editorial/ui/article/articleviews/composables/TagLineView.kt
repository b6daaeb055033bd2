/*
 * Draws a short tag line for an article teaser: TagLineView drops out when text is null, then
 * picks one of two layouts by icon name. The name "tv2playlogo" gets a column with smaller body
 * text above a fixed logo image, while any other name gets a row of a circular tinted icon,
 * heading-style text and a timestamp slot. Icon and text views share one colour rule: a
 * DynamicColor is converted when given, otherwise the theme's neutral600 is used.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.datetime.getTeaserTimestamp
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.compose.getDrawableResIdFromString
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser

@Composable
public fun TagLineView(
    text: String?,
    iconName: String?,
    color: DynamicColor?,
    time: Long?,
    modifier: Modifier = Modifier,
) {
    text ?: return

    // Only this exact string selects the logo layout; any other name, including null, goes to the
    // generic row.
    if (iconName == "tv2playlogo") {
        TV2PlayTagLineView(
            tagLine = text,
            color = color,
            modifier = modifier,
        )
    } else {
        GenericTagLineView(
            text = text,
            iconName = iconName,
            color = color,
            time = time,
            modifier = modifier,
        )
    }
}

@Composable
private fun GenericTagLineView(
    text: String?,
    iconName: String?,
    color: DynamicColor?,
    time: Long?,
    modifier: Modifier = Modifier,
) {
    // The fixed top padding comes first, so the caller's modifier is applied inside it rather than
    // replacing it.
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        TagLineIconView(iconName = iconName, color = color)

        TagLineTextView(
            text = text,
            color = color,
            isHeading = true,
            modifier = Modifier.padding(start = 6.dp),
        )

        // The timestamp is passed on only when text is null; for any non-null text the time view
        // gets null and draws nothing.
        TagLineTimeView(time = if (text == null) time else null)
    }
}

@Composable
private fun TV2PlayTagLineView(
    tagLine: String,
    color: DynamicColor?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .then(modifier),
    ) {
        TagLineTextView(
            text = tagLine,
            color = color,
            isHeading = false,
            modifier = Modifier.padding(bottom = 6.dp),
        )

        // No colour is passed here, but the logo branch below ignores colour anyway.
        TagLineIconView(iconName = "tv2playlogo")
    }
}

@Composable
private fun TagLineIconView(
    iconName: String?,
    modifier: Modifier = Modifier,
    color: DynamicColor? = null,
) {
    val context = LocalContext.current
    // The name is resolved to a drawable id at each composition, so an unknown name hides the icon
    // entirely.
    val iconResId = getDrawableResIdFromString(context, iconName)

    iconResId ?: return
    // A resource id of 0 means no drawable was found for the icon name
    if (iconResId == 0) return

    val composeColor = color?.let { getComposeColor(it) }
    // Computed before the branch but used only by the generic circular icon.
    val carouselIconColor = composeColor ?: getTV2ColorScheme(MaterialTheme).neutral600

    // Even this branch runs only after the name lookup above found a non-zero id, so "tv2playlogo"
    // must resolve for the logo to appear.
    if (iconName == "tv2playlogo") {
        TV2PlayTagLineIconView()
    } else {
        // A 32dp circle with a 14dp icon leaves 9dp of background on each side of the glyph.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(getTV2ColorScheme(MaterialTheme).buttonIconSecondaryBackground)
                .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description, so accessibility services skip it.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = carouselIconColor,
            )
        }
    }
}


@Composable
private fun TV2PlayTagLineIconView(modifier: Modifier = Modifier) {
    // Loads the logo from this module's resources directly rather than through the name lookup.
    Image(
        painter = painterResource(R.drawable.tv2playlogo),
        contentDescription = "TV 2 Play",
        modifier = Modifier
            .size(width = 40.dp, height = 20.dp)
            .then(modifier),
    )
}

@Composable
private fun TagLineTextView(
    text: String?,
    color: DynamicColor?,
    isHeading: Boolean,
    modifier: Modifier = Modifier,
) {
    text ?: return

    val textColor = color?.let { getComposeColor(it) }
    // With no colour given, the text falls back to the same neutral shade as the icon tint.
    val carouselLabelTextColor = textColor ?: getTV2ColorScheme(MaterialTheme).neutral600

    TV2Text(
        modifier = modifier,
        text = text,
        color = carouselLabelTextColor,
        style = if (isHeading) {
            TV2TextStyle.Heading(FontSize.SmallX)
        } else {
            TV2TextStyle.Body(FontSize.Small)
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

@Composable
private fun TagLineTimeView(
    time: Long?,
    modifier: Modifier = Modifier,
) {
    val teaserTimestamp = time?.let { getTeaserTimestamp(it) }
    // A null time, or a formatter result that is empty or whitespace, leaves the slot empty
    // instead of drawing blank text.
    if (teaserTimestamp.isNullOrBlank()) return

    TV2Text(
        text = teaserTimestamp,
        style = TV2TextStyle.Heading(FontSize.SmallX),
        modifier = modifier,
        color = getTV2ColorScheme(MaterialTheme).baseTextPrimary,
    )
}

/**
 * Renders one preview per teaser supplied by the parameter provider, inside the app theme.
 */
@UiModeNoSystemPreviews
@Composable
private fun Preview(
    @PreviewParameter(GenericNewsTeaserParameterProvider::class)
    teaser: GenericNewsTeaser,
) {
    TV2NewsTheme {
        TagLineView(
            text = teaser.tagLine,
            iconName = teaser.tagLineIcon,
            color = teaser.tagLineColor,
            time = teaser.time,
        )
    }
}
