/*
 * Draws a themed Material 3 button with centred text and an optional icon on each side. TV2Button
 * asks small private helpers for colours, ripple values, text colour and padding, based on the
 * style and size it is given. It then wraps a Material Button in a ripple configuration that
 * applies only to that button. The button's height is kept in remembered state, which the text's
 * layout callback rewrites, so a change in line count takes effect in the next frame rather than
 * in the current measure pass. The previews at the end show each style, the disabled state, the
 * three themes and the icon layouts.
 */
package dk.tv2.android.core.designsystem.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2SportTheme
import dk.tv2.android.core.designsystem.TV2WeatherTheme
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.primary

/**
 * Places its content in a row: left icon, spacer, text, spacer, right icon. An icon and its spacer
 * appear only when that icon's resource id is non-null. When enabled is false, Button draws the
 * disabled colours from getButtonColors. Vertical content padding is zero, so the button's height
 * comes only from buttonHeight.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun TV2Button(
    text: String,
    style: TV2ButtonStyle,
    size: TV2ButtonSize,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    @DrawableRes iconLeft: Int? = null,
    iconLeftTint: Color? = null,
    @DrawableRes iconRight: Int? = null,
    iconRightTint: Color? = null,
) {
    val buttonColors = getButtonColors(style)
    val rippleValues = getRippleValues(style)
    val fontColor = getFontColor(style)
    val fontSize = size.fontSize
    // The same value is passed to Text and to the height formula, so each wrapped line adds
    // exactly the height that the text itself takes.
    val lineHeight = fontSize * 1.1f
    val buttonPadding = getButtonPadding(
        size,
        iconLeft != null,
        iconRight != null,
    )
    // Starts at the size's base height and is reset from onTextLayout after each text layout. For
    // example, fontSize 16sp and three lines give size.height plus two 17.6sp line heights in dp.
    // The added height follows font scaling. Keyed to nothing, so a new
    // size only takes effect after the next text layout.
    val buttonHeight = remember { mutableStateOf(size.height) }
    // The ripple override is provided only around this Button, so other components further down
    // the tree keep the theme's default ripple.
    CompositionLocalProvider(
        LocalRippleConfiguration provides myRippleConfiguration(rippleValues),
        content = {
            Button(
                onClick = onClick,
                modifier = modifier
                    .height(buttonHeight.value),
                enabled = enabled,
                colors = buttonColors,
                contentPadding = buttonPadding,
                content = {
                    if (iconLeft != null) {
                        // If no tint is given, the icon uses the style's text colour, so by
                        // default icon and text match.
                        Icon(
                            painter = painterResource(iconLeft),
                            contentDescription = "",
                            modifier = Modifier.size(size.iconSize),
                            tint = iconLeftTint ?: fontColor,
                        )
                        // This gap is the size's iconSpace. When the left icon is shown, start
                        // padding also switches to paddingWithIcon, so the icon changes both the
                        // gap and the edge spacing.
                        Spacer(
                            modifier = Modifier
                                .width(size.iconSpace)
                                .fillMaxHeight(),
                        )
                    }
                    // Grows the button by one line height for every extra line of text.
                    val density = LocalDensity.current
                    val onTextLayout = remember(size, density) {
                        { textLayoutResult: TextLayoutResult ->
                            buttonHeight.value =
                                size.height + with(density) { (lineHeight * (textLayoutResult.lineCount - 1)).toDp() }
                        }
                    }
                    Text(
                        text = text,
                        color = fontColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W500,
                        fontFamily = tv2Medium,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = lineHeight,
                        onTextLayout = onTextLayout,
                    )
                    if (iconRight != null) {
                        // This mirrors the left spacer, so a button with both icons is symmetric
                        // around the text.
                        Spacer(
                            modifier = Modifier
                                .width(size.iconSpace)
                                .fillMaxHeight(),
                        )
                        // Like the left icon, the tint falls back to fontColor when iconRightTint
                        // is null.
                        Icon(
                            painter = painterResource(iconRight),
                            contentDescription = "",
                            modifier = Modifier.size(size.iconSize),
                            tint = iconRightTint ?: fontColor,
                        )
                    }
                },
            )
        },
    )
}

/**
 * Each of the four built-in styles builds its disabled colours from its enabled colours at 50%
 * alpha. For example, a Primary background that is fully opaque becomes half opaque. Branded reads
 * MaterialTheme.primary, so its colour depends on the enclosing theme. Custom returns the caller's
 * ButtonColors unchanged and applies no alpha rule.
 */
@Composable
private fun getButtonColors(style: TV2ButtonStyle): ButtonColors = when (style) {
    is TV2ButtonStyle.Primary -> ButtonColors(
        containerColor = MaterialTheme.TV2ColorScheme.buttonPrimaryBackground,
        contentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        disabledContainerColor = MaterialTheme.TV2ColorScheme.buttonPrimaryBackground.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary.copy(alpha = 0.5f),
    )

    is TV2ButtonStyle.Secondary -> ButtonColors(
        containerColor = MaterialTheme.TV2ColorScheme.buttonSecondaryBackground,
        contentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        disabledContainerColor = MaterialTheme.TV2ColorScheme.buttonSecondaryBackground.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary.copy(alpha = 0.5f),
    )

    is TV2ButtonStyle.Tertiary -> ButtonColors(
        containerColor = MaterialTheme.TV2ColorScheme.buttonTertiaryBackground,
        contentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        disabledContainerColor = MaterialTheme.TV2ColorScheme.buttonTertiaryBackground.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.TV2ColorScheme.baseTextPrimary.copy(alpha = 0.5f),
    )

    is TV2ButtonStyle.Branded -> ButtonColors(
        containerColor = MaterialTheme.primary,
        contentColor = TV2Colors.WHITE,
        disabledContainerColor = MaterialTheme.primary.copy(alpha = 0.5f),
        disabledContentColor = TV2Colors.WHITE.copy(alpha = 0.5f),
    )

    is TV2ButtonStyle.Custom -> style.buttonColors
}

/**
 * Every style gets the same 0.16 alpha. Branded and Custom reuse the primary ripple colour, so
 * only Secondary and Tertiary have their own ripple colours. The when expression is exhaustive, so
 * adding a new style case will not compile until it is handled here.
 */
@Composable
private fun getRippleValues(style: TV2ButtonStyle): RippleValues = when (style) {
    is TV2ButtonStyle.Primary -> RippleValues(MaterialTheme.TV2ColorScheme.buttonPrimaryRipple, 0.16f, true)
    is TV2ButtonStyle.Secondary -> RippleValues(MaterialTheme.TV2ColorScheme.buttonSecondaryRipple, 0.16f, true)
    is TV2ButtonStyle.Tertiary -> RippleValues(MaterialTheme.TV2ColorScheme.buttonTertiaryRipple, 0.16f, true)
    is TV2ButtonStyle.Branded -> RippleValues(MaterialTheme.TV2ColorScheme.buttonPrimaryRipple, 0.16f, true)
    is TV2ButtonStyle.Custom -> RippleValues(MaterialTheme.TV2ColorScheme.buttonPrimaryRipple, 0.16f, true)
}

/**
 * This colour is set directly on the Text and used as the default icon tint. Those explicit
 * settings take precedence over the contentColor that Button provides to its content.
 */
@Composable
private fun getFontColor(style: TV2ButtonStyle): Color = when (style) {
    is TV2ButtonStyle.Primary -> MaterialTheme.TV2ColorScheme.buttonPrimaryText
    is TV2ButtonStyle.Secondary -> MaterialTheme.TV2ColorScheme.buttonSecondaryText
    is TV2ButtonStyle.Tertiary -> MaterialTheme.TV2ColorScheme.buttonTertiaryText
    is TV2ButtonStyle.Branded -> TV2Colors.WHITE
    is TV2ButtonStyle.Custom -> style.textColor
}

/**
 * Start and end are chosen separately. For example, a left icon alone gives start paddingWithIcon
 * and end paddingWithoutIcon. Top and bottom are left at zero.
 */
@Composable
private fun getButtonPadding(
    size: TV2ButtonSize,
    hasLeftIcon: Boolean,
    hasRightIcon: Boolean,
): PaddingValues {
    val startPadding = if (hasLeftIcon) size.paddingWithIcon else size.paddingWithoutIcon
    val endPadding = if (hasRightIcon) size.paddingWithIcon else size.paddingWithoutIcon
    return PaddingValues(start = startPadding, end = endPadding)
}

/**
 * One alpha is used for the pressed, focused, dragged and hovered states, so they all look the
 * same. The RippleConfiguration API is experimental in Material 3, which is why the opt-in is
 * needed here and on TV2Button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun myRippleConfiguration(
    values: RippleValues,
): RippleConfiguration = RippleConfiguration(
    rippleAlpha = RippleAlpha(
        pressedAlpha = values.alpha,
        focusedAlpha = values.alpha,
        draggedAlpha = values.alpha,
        hoveredAlpha = values.alpha,
    ),
    color = values.color,
)

/**
 * Uses the news theme at the Large size. The disabled previews that follow differ only in enabled
 * = false, so each pair shows the 50% alpha rule.
 */
@Preview
@Composable
private fun Primary() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Primary, size = TV2ButtonSize.Large)
    }
}

@Preview
@Composable
private fun PrimaryDisabled() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Primary, size = TV2ButtonSize.Large, enabled = false)
    }
}

@Preview
@Composable
private fun Secondary() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Secondary, size = TV2ButtonSize.Large)
    }
}

@Preview
@Composable
private fun SecondaryDisabled() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Secondary, size = TV2ButtonSize.Large, enabled = false)
    }
}

/**
 * The Tertiary previews use the same theme and size as Primary, so any visible difference comes
 * only from the tertiary colour tokens.
 */
@UiModeNoSystemPreviews
@Composable
private fun Tertiary() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Tertiary, size = TV2ButtonSize.Large)
    }
}

@UiModeNoSystemPreviews
@Composable
private fun TertiaryDisabled() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Tertiary, size = TV2ButtonSize.Large, enabled = false)
    }
}

/**
 * Branded is shown under three themes because its background comes from MaterialTheme.primary.
 * These three previews show how that colour changes with the surrounding theme.
 */
@UiModeNoSystemPreviews
@Composable
private fun BrandedNews() {
    TV2NewsTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Branded, size = TV2ButtonSize.Large)
    }
}

/**
 * The only change from BrandedNews is the wrapping theme, so any difference shows that theme's
 * primary colour.
 */
@UiModeNoSystemPreviews
@Composable
private fun BrandedSport() {
    TV2SportTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Branded, size = TV2ButtonSize.Large)
    }
}

/**
 * Like the two previous previews, this keeps style and size fixed and swaps only the theme.
 */
@UiModeNoSystemPreviews
@Composable
private fun BrandedWeather() {
    TV2WeatherTheme {
        TV2Button(text = "Button", style = TV2ButtonStyle.Branded, size = TV2ButtonSize.Large)
    }
}

/**
 * Shows the icon–spacer–text order and the start padding switching to paddingWithIcon.
 * iconLeftTint is not set, so the icon takes the primary text colour.
 */
@UiModeNoSystemPreviews
@Composable
private fun PrimaryWithIconLeft() {
    TV2NewsTheme {
        TV2Button(
            text = "Button",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Large,
            iconLeft = R.drawable.feathericonplus,
        )
    }
}

/**
 * This is the mirror case: only the end padding switches to paddingWithIcon, and the spacer sits
 * between the text and the icon.
 */
@UiModeNoSystemPreviews
@Composable
private fun PrimaryWithIconRight() {
    TV2NewsTheme {
        TV2Button(
            text = "Button",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Large,
            iconRight = R.drawable.feathericonplus,
        )
    }
}

/**
 * With both icons set, both paddings use paddingWithIcon and both spacers are drawn, so this
 * preview checks the symmetric layout.
 */
@UiModeNoSystemPreviews
@Composable
private fun PrimaryWithBothIcons() {
    TV2NewsTheme {
        TV2Button(
            text = "Button",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Large,
            iconRight = R.drawable.feathericonplus,
            iconLeft = R.drawable.feathericonplus,
        )
    }
}
