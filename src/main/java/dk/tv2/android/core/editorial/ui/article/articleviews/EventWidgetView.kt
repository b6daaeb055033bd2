/*
 * Renders an editorial event widget as a fixed-height card in one of two layouts, chosen by the
 * item's style. EventWidgetView resolves the card background colour, sets the card height from the
 * screen width, and draws a background image only for the default style before handing off to
 * DefaultEventWidget or CompactEventWidget. Both layouts choose the logo URL from the app's
 * dark-theme flag and share the logo, title, description and button helpers. Each composable
 * compares the screen width to 600dp by itself, so all of them agree on which layout is wide.
 * Button clicks go straight to the caller's two callbacks.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.svg.SvgDecoder
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ColorScheme
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EventWidgetStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget

/**
 * Public entry point. The item's colorScheme picks the colour variant, but isAppInDarkTheme only
 * picks the logo, so the two can disagree, for example a light-variant background behind a
 * dark-theme logo.
 */
@Composable
fun EventWidgetView(
    content: ViewItemEventWidget,
    isAppInDarkTheme: Boolean,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 600dp is the wide-screen breakpoint. A 411dp phone is narrow, and an 800dp tablet is wide.
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
    // DARK and LIGHT take one variant of the DynamicColor. A null scheme passes the whole
    // DynamicColor to getComposeColor. If the chosen branch yields null, the elvis below falls
    // back to the theme background.
    val backgroundColor = when (content.colorScheme) {
        ColorScheme.DARK -> content.backgroundColor?.dark.getComposeColor()
        ColorScheme.LIGHT -> content.backgroundColor?.light.getComposeColor()
        null -> content.backgroundColor.getComposeColor()
    }
        ?: MaterialTheme.TV2ColorScheme.background

    // The width fills the parent and the height is fixed. The two conditions are opposites, so
    // exactly one height applies: 224dp when narrow and 284dp when wide.
    val aspectRatioModifier = Modifier
        .fillMaxWidth()
        .then(if (!isWideScreen) Modifier.height(224.dp) else Modifier)
        .then(if (isWideScreen) Modifier.height(284.dp) else Modifier)

    // The fixed size comes first in the chain, so any modifiers the caller adds are measured
    // within that fixed height.
    Box(
        modifier = aspectRatioModifier
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        when (content.style) {
            EventWidgetStyle.DEFAULT -> {
                // Box stacks its children in order. The colour and image layer is drawn first, so
                // DefaultEventWidget, added after it, draws on top.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The SVG decoder lets the background URL point to an SVG. Both loading and
                    // failure show FallbackImage.TRANSPARENT, and Crop fills the whole card,
                    // trimming the image's overflow.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .decoderFactory(SvgDecoder.Factory())
                            .data(content.backgroundImageURL)
                            .error(FallbackImage.TRANSPARENT)
                            .placeholder(FallbackImage.TRANSPARENT)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                DefaultEventWidget(content, isAppInDarkTheme, onPrimaryButtonClick, onSecondaryButtonClick)
            }

            // The compact style gets neither the background colour nor the background image, so
            // only its own content is drawn.
            EventWidgetStyle.COMPACT -> {
                CompactEventWidget(content, isAppInDarkTheme, onPrimaryButtonClick, onSecondaryButtonClick)
            }
        }
    }
}

/**
 * The logo sits at the top, then a 20dp gap, then a rounded panel that holds the description and
 * the buttons. The headline is not shown in this layout.
 */
@Composable
private fun DefaultEventWidget(
    widget: ViewItemEventWidget,
    isAppInDarkTheme: Boolean,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
    // The logo follows the app theme, not the item's colorScheme.
    val logoUrl = if (isAppInDarkTheme) widget.logoDarkImageURL else widget.logoLightImageURL
    // This uses the same variant selection as the card background. When nothing resolves, the
    // panel becomes transparent, so the card background shows through instead of a panel colour.
    val contentContainerColor = when (widget.colorScheme) {
        ColorScheme.DARK -> widget.contentContainerColor?.dark.getComposeColor()
        ColorScheme.LIGHT -> widget.contentContainerColor?.light.getComposeColor()
        null -> widget.contentContainerColor.getComposeColor()
    } ?: Color.Transparent

    // Wide screens get more inner padding: 16dp by 24dp against 12dp by 16dp.
    val horizontalPadding = if (isWideScreen) 16.dp else 12.dp
    val verticalPadding = if (isWideScreen) 24.dp else 16.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo goes first, so the panel's fillMaxSize takes only the height left after the
        // logo and the 20dp spacer.
        EventWidgetLogoImage(logoUrl, isWideScreen)

        Spacer(modifier = Modifier.height(20.dp))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(contentContainerColor, shape = RoundedCornerShape(8.dp))
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On wide screens the column aligns its child to the start, but the description itself
            // still centres its lines with TextAlign.Center.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = if (isWideScreen) Alignment.Start else Alignment.CenterHorizontally
            ) {
                EventWidgetDescription(
                    text = widget.description,
                    modifier = Modifier.padding(vertical = 6.dp),
                    size = FontSize.Large,
                    align = TextAlign.Center
                )
            }

            // Wide screens put the buttons side by side, and narrow screens stack them.
            EventWidgetButtonView(
                isRow = isWideScreen,
                primaryButtonText = widget.buttonTitle,
                onPrimaryButtonClick = onPrimaryButtonClick,
                secondaryButtonText = widget.secondaryButtonTitle,
                onSecondaryButtonClick = onSecondaryButtonClick
            )
        }
    }
}

/**
 * Shows the headline as well as the description. The logo and text sit in one row on wide screens;
 * on narrow screens the buttons go below them.
 */
@Composable
private fun CompactEventWidget(
    widget: ViewItemEventWidget,
    isAppInDarkTheme: Boolean,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the left inset of paddingValues is read, and always with Ltr, so the value does not
    // change under a right-to-left layout. A left padding of 8dp gives 8dp gaps between row
    // children.
    val elementSpacing = widget.paddingValues.calculateLeftPadding(LayoutDirection.Ltr)
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
    val logoUrl = if (isAppInDarkTheme) widget.logoDarkImageURL else widget.logoLightImageURL
    Box(
        modifier = Modifier
            .padding(12.dp)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The wide branch is one line: the logo, then a 64dp-high row that centres the title,
        // description and buttons vertically.
        if (isWideScreen) {
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(elementSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // BEGIN LOGO IMAGE
                EventWidgetLogoImage(logoUrl, isWideScreen)
                // END LOGO IMAGE

                Row(
                    modifier = Modifier.height(64.dp),
                    horizontalArrangement = Arrangement.spacedBy(elementSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    EventWidgetTitle(widget.headline, isLarge = true)

                    // Two spacers of equal weight split the leftover width in half, which centres
                    // the description between the title and the buttons.
                    Spacer(modifier = Modifier.weight(1f))

                    EventWidgetDescription(
                        text = widget.description,
                        size = FontSize.Large,
                        align = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // This layout forces a row here, whatever screen-width rule the button view
                    // might otherwise follow.
                    EventWidgetButtonView(
                        isRow = true,
                        primaryButtonText = widget.buttonTitle,
                        onPrimaryButtonClick = onPrimaryButtonClick,
                        secondaryButtonText = widget.secondaryButtonTitle,
                        onSecondaryButtonClick = onSecondaryButtonClick
                    )
                }
            }

        } else {
            // The narrow branch puts the logo beside a stacked title and description, with the
            // buttons centred underneath.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(elementSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // BEGIN LOGO IMAGE
                    EventWidgetLogoImage(logoUrl, isWideScreen)
                    // END LOGO IMAGE

                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The smaller heading and the medium description keep the text compact
                            // next to the 24dp logo.
                            EventWidgetTitle(widget.headline, isLarge = false)

                            EventWidgetDescription(
                                text = widget.description,
                                size = FontSize.Medium
                            )
                        }
                    }
                }

                // Buttons are stacked vertically here, with a 16dp top offset from
                // EventWidgetButtonView.
                EventWidgetButtonView(
                    isRow = false,
                    primaryButtonText = widget.buttonTitle,
                    onPrimaryButtonClick = onPrimaryButtonClick,
                    secondaryButtonText = widget.secondaryButtonTitle,
                    onSecondaryButtonClick = onSecondaryButtonClick
                )
            }
        }
    }
}

/**
 * In inspection mode, which covers Compose previews, the remote URL is not loaded; a bundled
 * drawable is shown at a fixed 64dp instead. At runtime only the height is fixed (40dp wide, 24dp
 * narrow), and Fit lets the width follow the image's aspect ratio.
 */
@Composable
private fun EventWidgetLogoImage(
    url: String?,
    isWideScreen: Boolean,
    modifier: Modifier = Modifier
) {
    val logoHeight = (if (isWideScreen) 40 else 24).dp
    // This branch also ignores isWideScreen, so previews always show a 64dp square logo.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.flag_dk),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .then(modifier),
            contentScale = ContentScale.Fit
        )
    } else {
        // The URL is nullable and is passed to AsyncImage unchanged as the model.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .height(logoHeight)
                .then(modifier),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * isLarge maps to a medium heading and otherwise to a small one. The compact wide row passes true,
 * and the narrow column passes false.
 */
@Composable
private fun EventWidgetTitle(
    text: String,
    isLarge: Boolean,
    modifier: Modifier = Modifier
) {
    TV2Text(
        text = text,
        style = TV2TextStyle.Heading(if (isLarge) FontSize.Medium else FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary
    )
}

/**
 * A null align leaves text alignment to the text composable's own default. Only the default layout
 * and the compact wide row pass Center.
 */
@Composable
private fun EventWidgetDescription(
    text: String,
    modifier: Modifier = Modifier,
    size: FontSize,
    align: TextAlign? = null
) {
    // The light paragraph style is scaled by the given FontSize and uses the theme's primary text
    // colour.
    TV2Text(
        text = text,
        style = TV2TextStyle.LightParagraph(size),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        textAlign = align
    )
}

/**
 * Lays out the primary button and an optional secondary button. Rows use a 24dp top offset and a
 * 24dp gap; columns use 16dp for both.
 */
@Composable
private fun EventWidgetButtonView(
    isRow: Boolean,
    primaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    secondaryButtonText: String?,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These local helpers capture nothing but their own parameters. The modifier given to
    // EventWidgetButtonView is passed to the container and also to each button.
    @Composable
    fun PrimaryButton(text: String, modifier: Modifier, onClick: () -> Unit) = TV2Button(
        text = text,
        style = TV2ButtonStyle.Primary,
        size = TV2ButtonSize.Medium,
        modifier = modifier,
        onClick = { onClick() }
    )

    @Composable
    fun SecondaryButton(text: String?, modifier: Modifier, onClick: () -> Unit) {
        // A null, empty or whitespace-only title shows no secondary button. The spacer in front of
        // it is still placed, so the layout keeps the trailing gap.
        if (text.isNullOrBlank()) return

        TV2Button(
            text = text,
            style = TV2ButtonStyle.Secondary,
            size = TV2ButtonSize.Medium,
            modifier = modifier,
            onClick = { onClick() }
        )
    }

    // isRow comes from the caller: the screen width in the default layout, and a fixed value in
    // each compact branch.
    if (isRow) {
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryButton(primaryButtonText, modifier, onPrimaryButtonClick)

            Spacer(modifier = Modifier.width(24.dp))

            SecondaryButton(secondaryButtonText, modifier, onSecondaryButtonClick)
        }
    } else {
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .then(modifier),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryButton(primaryButtonText, modifier, onPrimaryButtonClick)

            Spacer(modifier = Modifier.height(16.dp))

            SecondaryButton(secondaryButtonText, modifier, onSecondaryButtonClick)
        }
    }
}

/**
 * Preview of the default style with named arguments. The null colorScheme makes both colours
 * resolve through the whole DynamicColor, and isAppInDarkTheme true selects the dark logo URL.
 */
@Preview
@Composable
private fun PreviewEventWidgetDefault() {
    // The "//" background URL has no host, so the AsyncImage request is built but loads no real
    // image.
    val widget = ViewItemEventWidget(
        viewType = EditorialViewItemType.EventWidget,
        action = "news.example://article?id=kv25_kandidattest",
        backgroundColor = DynamicColor(
            "#D1C2BA",
            "#24324D"
        ),
        backgroundImageURL = "//",
        buttonTitle = "Tag kandidattesten",
        colorScheme = null,
        contentContainerColor = DynamicColor(
            "#FCF2ED",
            "#4A5870"
        ),
        description = "Hvem er du mest enig med?",
        headline = "Kommunalvalg",
        logoDarkImageURL = "https://cdn.example/static/kv25.png",
        logoLightImageURL = "https://cdn.example/static/kv25.png",
        referenceId = "1937117845",
        secondaryAction = null,
        secondaryButtonTitle = "Tag borgmestren",
        style = EventWidgetStyle.DEFAULT,
    )

    // The theme wrapper provides the colour-scheme values that the widget reads from
    // MaterialTheme.
    TV2NewsTheme {
        EventWidgetView(
            content = widget,
            isAppInDarkTheme = true,
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {}
        )
    }
}

/**
 * Preview of the compact style built with positional arguments. Their order must match the
 * constructor's parameter order exactly, including the two leading values that the default preview
 * leaves to defaults.
 */
@Preview
@Composable
private fun PreviewEventWidgetCompact() {
    // The secondary action here is an empty string, not null, while the secondary title is
    // non-blank, so the secondary button is still drawn.
    val widget = ViewItemEventWidget(
        false,
        "",
        EditorialViewItemType.EventWidget,
        "news.example://article?id=kv25_kandidattest",
        DynamicColor(
            "#D1C2BA",
            "#24324D"
        ),
        "//",
        "Tag kandidattesten",
        null,
        DynamicColor(
            "#FCF2ED",
            "#4A5870"
        ),
        "Hvem er du mest enig med?",
        "Kommunalvalg",
        "https://cdn.example/static/kv25.png",
        "https://cdn.example/static/kv25.png",
        "1937117845",
        "",
        "Tag borgmestren",
        EventWidgetStyle.COMPACT,
    )

    // Rendered in inspection mode, so every logo becomes the bundled 64dp drawable rather than the
    // remote image.
    TV2NewsTheme {
        EventWidgetView(
            content = widget,
            isAppInDarkTheme = true,
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {}
        )
    }
}
