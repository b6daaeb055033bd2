/*
 * Draws text in the design system's typography, resolving every style-dependent value before
 * handing off to Material3 Text. TV2Text picks the italic or regular font family and chooses one
 * of two dimension-resource lookups for the font size. It then derives the line height from that
 * size and the style's ratio, and merges the optional shadow into the ambient text style.
 * getFontSize keys the size resource on both the style's category and its size, while
 * getParsedFontSize keys it on size alone; the style's useParsedFontSize flag picks which one
 * runs. The preview composables render each style category at its sizes inside TV2NewsTheme, on
 * the page background colour.
 */
package dk.tv2.android.core.designsystem.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2ColorScheme

/**
 * Short sample string used by most previews to show a single line per style.
 */
private const val DEFAULT_TEXT = "Hello TV 2"
/**
 * Long sample text used to show how each heading size wraps and how its computed line height
 * spaces the wrapped lines.
 */
private const val LONG_TEXT =
    "Lorem ipsum dolor sit amet, consectetur adipisicing elit. A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic id iste laboriosam magnam minima nam neque odit officiis optio perferendis perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit veniam! Eligendi esse fugiat maxime minus sequi!"

/**
 * Caller-supplied values win over style-derived ones wherever both exist, but font size and weight
 * always come from the style. letterSpacing defaults to an explicit 0.sp rather than Unspecified,
 * so any letter spacing set on the ambient text style is overridden unless the caller passes its
 * own. maxLines defaults to Int.MAX_VALUE, which means no line limit. A null textAlign leaves
 * alignment to the merged style.
 */
@Composable
fun TV2Text(
    text: String,
    style: TV2TextStyle,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration = TextDecoration.None,
    letterSpacing: TextUnit = 0.sp,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    shadow: Shadow? = null,
    wrapContentSize: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // A style with isItalic set must also carry a fontFamilyItalic; if it does not, the !! throws
    // a NullPointerException during composition.
    val fontFamily = if (style.isItalic) {
        style.fontFamilyItalic!!
    } else {
        style.fontFamily
    }
    // With useParsedFontSize set, only the size step matters and every size has a resource.
    // Otherwise the category-specific lookup runs, and it throws for any category and size pair it
    // does not list.
    val fontSize =
        if (style.useParsedFontSize)
            getParsedFontSize(style.fontSize)
        else
            getFontSize(style)
    // The style's lineHeight acts as a multiplier of the resolved font size, so 16.sp with a ratio
    // of 1.5 gives 24.sp. An explicit lineHeight from the caller skips this and is used as given.
    val calculatedLineHeight =
        if (lineHeight == TextUnit.Unspecified) {
            val ratio = style.lineHeight
            fontSize * ratio
        } else {
            lineHeight
        }
    // The wrap-content size is applied before the caller's modifier
    val textModifier = Modifier
        .run {
            // wrapContentSize drops the parent's minimum size constraints, so the text can measure
            // at its natural size and is centred in any larger space it is forced into. Because it
            // sits outside the caller's modifier, the caller's own size and padding modifiers
            // still work within the remaining maximum constraints.
            if (wrapContentSize) then(Modifier.wrapContentSize()) else this
        }
        .then(modifier)
    // Only the shadow is replaced on the ambient style. A null shadow therefore clears any shadow
    // the surrounding style had. Every field also passed explicitly to Text below takes precedence
    // over the same field in this style.
    val mergedStyle = LocalTextStyle.current.copy(shadow = shadow)

    // Text receives the resolved family, size and line height alongside the caller's pass-through
    // options, so the style's own values never reach Text through mergedStyle.
    Text(
        text = text,
        modifier = textModifier,
        color = color,
        fontSize = fontSize,
        fontWeight = style.fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = calculatedLineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = mergedStyle
    )
}

/**
 * The when tries each category and size pair in order and uses `is` checks, so an instance of a
 * subtype of a listed category also matches. Supported ranges differ per category: Heading and
 * LightParagraph run SmallX to Large3X, Marker SmallX to LargeX, Body Small2X to Medium,
 * Navigation SmallX to Large, and Compact SmallX to Medium. Any other pairing, such as Body with
 * Large or a category not listed here, reaches the else branch and throws. The message names the
 * style's class and size.
 */
@Composable
private fun getFontSize(style: TV2TextStyle): TextUnit {
    val dimenResId = when {
        style is TV2TextStyle.Heading && style.fontSize == FontSize.SmallX -> R.dimen.heading_xs
        style is TV2TextStyle.Heading && style.fontSize == FontSize.Small -> R.dimen.heading_s
        style is TV2TextStyle.Heading && style.fontSize == FontSize.Medium -> R.dimen.heading_m
        style is TV2TextStyle.Heading && style.fontSize == FontSize.Large -> R.dimen.heading_l
        style is TV2TextStyle.Heading && style.fontSize == FontSize.LargeX -> R.dimen.heading_xl
        style is TV2TextStyle.Heading && style.fontSize == FontSize.Large2X -> R.dimen.heading_2xl
        style is TV2TextStyle.Heading && style.fontSize == FontSize.Large3X -> R.dimen.heading_3xl
        style is TV2TextStyle.Marker && style.fontSize == FontSize.SmallX -> R.dimen.marker_xs
        style is TV2TextStyle.Marker && style.fontSize == FontSize.Small -> R.dimen.marker_s
        style is TV2TextStyle.Marker && style.fontSize == FontSize.Medium -> R.dimen.marker_m
        style is TV2TextStyle.Marker && style.fontSize == FontSize.Large -> R.dimen.marker_l
        style is TV2TextStyle.Marker && style.fontSize == FontSize.LargeX -> R.dimen.marker_xl
        style is TV2TextStyle.Body && style.fontSize == FontSize.Small2X -> R.dimen.body_2xs
        style is TV2TextStyle.Body && style.fontSize == FontSize.SmallX -> R.dimen.body_xs
        style is TV2TextStyle.Body && style.fontSize == FontSize.Small -> R.dimen.body_s
        style is TV2TextStyle.Body && style.fontSize == FontSize.Medium -> R.dimen.body_m
        style is TV2TextStyle.Navigation && style.fontSize == FontSize.SmallX -> R.dimen.navigation_xs
        style is TV2TextStyle.Navigation && style.fontSize == FontSize.Small -> R.dimen.navigation_s
        style is TV2TextStyle.Navigation && style.fontSize == FontSize.Medium -> R.dimen.navigation_m
        style is TV2TextStyle.Navigation && style.fontSize == FontSize.Large -> R.dimen.navigation_l
        style is TV2TextStyle.Compact && style.fontSize == FontSize.SmallX -> R.dimen.compact_xs
        style is TV2TextStyle.Compact && style.fontSize == FontSize.Small -> R.dimen.compact_s
        style is TV2TextStyle.Compact && style.fontSize == FontSize.Medium -> R.dimen.compact_m
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.SmallX ->
            R.dimen.light_paragraph_xs
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.Small ->
            R.dimen.light_paragraph_s
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.Medium ->
            R.dimen.light_paragraph_m
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.Large ->
            R.dimen.light_paragraph_l
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.LargeX ->
            R.dimen.light_paragraph_xl
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.Large2X ->
            R.dimen.light_paragraph_2xl
        style is TV2TextStyle.LightParagraph && style.fontSize == FontSize.Large3X ->
            R.dimen.light_paragraph_3xl
        else -> throw Exception(
            "font size not defined for style ${style.javaClass.name}" +
                " and size ${style.fontSize}"
        )
    }
    // dimensionResource yields a Dp; taking its raw value as sp means a resource of 16dp becomes
    // 16.sp. The text therefore follows the user's font scale, while the resource itself stays in
    // dp.
    return dimensionResource(id = dimenResId).value.sp
}

/**
 * Maps a size to the shared typography dimensions, ignoring the style's category, so two
 * categories at the same size get the same font size here.
 */
@Composable
private fun getParsedFontSize(size: FontSize): TextUnit {
    // The when is exhaustive over all eight FontSize values and has no else branch. A new FontSize
    // value makes this stop compiling until it is mapped, instead of failing at runtime as
    // getFontSize would.
    val dimenResId = when (size) {
        FontSize.Small2X -> R.dimen.typography_2xs
        FontSize.SmallX -> R.dimen.typography_xs
        FontSize.Small -> R.dimen.typography_s
        FontSize.Medium -> R.dimen.typography_m
        FontSize.Large -> R.dimen.typography_l
        FontSize.LargeX -> R.dimen.typography_xl
        FontSize.Large2X -> R.dimen.typography_2xl
        FontSize.Large3X -> R.dimen.typography_3xl
    }
    // Converts the resource to sp in the same way as getFontSize, keeping the numeric value.
    return dimensionResource(id = dimenResId).value.sp
}

/**
 * Renders every Heading size from XS to XXXL, each labelled with its size, so all seven heading
 * dimension resources are exercised.
 */
@Composable
@Preview
private fun Tv2TextHeadingDarkMode() {
    TV2NewsTheme {
        Column(Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)) {
            TV2Text("Heading XS", TV2TextStyle.Heading.XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading S", TV2TextStyle.Heading.S, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading M", TV2TextStyle.Heading.M, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading L", TV2TextStyle.Heading.L, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading XL", TV2TextStyle.Heading.XL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading 2XL", TV2TextStyle.Heading.XXL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Heading 3XL", TV2TextStyle.Heading.XXXL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Renders the four Body sizes, which are the Small2X to Medium range getFontSize accepts for Body,
 * on the themed page background.
 */
@Composable
@Preview
private fun Tv2TextBodyDarkMode() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyText2XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextXS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextM, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Uses the long sample so each heading size wraps across several lines, making the computed line
 * height visible.
 */
@Composable
@Preview
private fun Tv2TextHeadingLong() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.S, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.M, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.L, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.XL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.XXL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = LONG_TEXT, style = TV2TextStyle.Heading.XXXL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Shows the same four Body sizes with the short sample text.
 */
@Composable
@Preview
private fun Tv2TextBody() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyText2XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextXS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Body.BodyTextM, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Renders the three Compact sizes, XS to M.
 */
@Composable
@Preview
private fun Tv2TextCompact() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Compact.CompactTextXS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Compact.CompactTextS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Compact.CompactTextM, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Renders the five Marker sizes, each labelled with its own name.
 */
@Composable
@Preview
private fun Tv2TextMarker() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text("Marker XS", style = TV2TextStyle.Marker.XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Marker S", style = TV2TextStyle.Marker.S, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Marker M", style = TV2TextStyle.Marker.M, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Marker L", style = TV2TextStyle.Marker.L, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text("Marker XL", style = TV2TextStyle.Marker.XL, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Renders the four Navigation sizes, XS to L.
 */
@Composable
@Preview
private fun Tv2TextNavigation() {
    TV2NewsTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Navigation.XS, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Navigation.S, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Navigation.M, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(text = DEFAULT_TEXT, style = TV2TextStyle.Navigation.L, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }
}

/**
 * Shows each LightParagraph size in its own row, with a small tertiary-coloured label naming the
 * style's class and size next to two copies of the sample text.
 */
@Composable
@Preview
private fun Tv2TextLightParagraph() {
    // Local helper that lays out one labelled row for the given style; it is only callable inside
    // this preview.
    @Composable
    fun two(textStyle: TV2TextStyle) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // The label reads the style's runtime class simple name and its size's name. The
            // trailing newline adds an empty second line, so the label is two lines tall.
            TV2Text(
                "[ ${textStyle.javaClass.simpleName} ${textStyle.fontSize.name} ]\n",
                TV2TextStyle.Body.BodyText2XS,
                color = MaterialTheme.TV2ColorScheme.baseTextTertiary
            )
            TV2Text(DEFAULT_TEXT, textStyle, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
            TV2Text(DEFAULT_TEXT, textStyle, color = MaterialTheme.TV2ColorScheme.baseTextPrimary)
        }
    }

    TV2NewsTheme {
        // Reassigned before each row; each call to the helper receives the value current at that
        // point.
        var textStyle: TV2TextStyle
        Column(
            modifier = Modifier
                .background(MaterialTheme.TV2ColorScheme.basePageBackground)
        ) {
            // Walks LightParagraph from XS through XXXL, which covers all seven sizes getFontSize
            // maps for this category.
            textStyle = TV2TextStyle.LightParagraph.XS
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.S
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.M
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.L
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.XL
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.XXL
            two(textStyle)
            textStyle = TV2TextStyle.LightParagraph.XXXL
            two(textStyle)
        }
    }
}
