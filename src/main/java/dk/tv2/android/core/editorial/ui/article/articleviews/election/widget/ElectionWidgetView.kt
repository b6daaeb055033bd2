/*
 * Renders an election widget from an ElectionDataWidget in Compose. ElectionWidgetView gets a view
 * model for each widget, collects its state and passes it to ElectionWidgetContentView. That
 * function sends status widgets and aggregated results widgets to an overview layout, and every
 * other results widget to a breakdown card. The overview is a horizontal row or a vertical column
 * depending on screen width, and both share the logo, status, results bar and button composables
 * further down. The CTA callback reaches each button through the state, and the dark-theme flag
 * only chooses between the dark and light logo URLs.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.PersistentList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.svg.SvgDecoder
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Popup
import dk.tv2.android.core.common.R
import dk.tv2.android.core.common.datetime.toShortTimeWithDot
import dk.tv2.android.core.designsystem.custom.composeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsProgress
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusWidget
import kotlinx.collections.immutable.toImmutableList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HorizontalAlignment
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.res.stringResource
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import androidx.compose.foundation.layout.RowScope
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ButtonStyle
import androidx.compose.ui.tooling.preview.Preview
import dk.tv2.android.core.designsystem.TV2NewsTheme

/**
 * Entry point for an article's election widget. The view model's factory receives both the widget
 * data and the click callback, so the state it emits already carries the CTA action that the
 * buttons below invoke.
 */
@Composable
fun ElectionWidgetView(
    content: ElectionDataWidget,
    isAppInDarkTheme: Boolean,
    onCTAButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Scoped to the widget's uuid so each widget keeps its own view model
    viewModel: ElectionWidgetViewModel = hiltViewModelScoped(key = content.uuid) { factory: ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory ->
        factory.create(content, onCTAButtonClick)
    },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // widget stops following updates while the screen is in the background and shows the latest
    // value again when it returns.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    ElectionWidgetContentView(state, isAppInDarkTheme, modifier)
}

/**
 * Stateless renderer that takes a ready ElectionWidgetState, so previews can call it directly
 * without a view model. Every layout decision below is made from state.item and the screen width
 * alone.
 */
@Composable
internal fun ElectionWidgetContentView(
    state: ElectionWidgetState,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    // A status widget, or an EditorialElectionResultsWidget with isAggregated true, is an overview;
    // a results widget with false or null isAggregated falls through to the breakdown view.
    val isOverview = state.item is EditorialElectionStatusWidget ||
        (state.item as? EditorialElectionResultsWidget)?.isAggregated == true
    when {
        isOverview -> {
            // state.item is still typed as ElectionDataWidget here; only the shared fields
            // (background, logos, button) are read at this level, and the type-specific parts are
            // resolved inside the horizontal and vertical views.
            val widget = state.item
            // Check if we are in a wide layout (Tablet)
            val isWide = LocalConfiguration.current.screenWidthDp >= 600
            
            // The caller's modifier is chained after the background and the 24dp padding, so
            // anything it adds applies inside the coloured, padded area. A backgroundColor that
            // cannot be converted falls back to the theme background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(widget.backgroundColor.getComposeColor() ?: MaterialTheme.TV2ColorScheme.background)
                    .padding(24.dp)
                    .then(modifier),
                contentAlignment = Alignment.TopStart
            ) {
                // Worked threshold: a screen width of 600dp or more takes the horizontal row,
                // while 599dp takes the vertical column.
                if (isWide) {
                    ElectionWidgetHorizontalView(state, isAppInDarkTheme)
                } else {
                    ElectionResultsWidgetVerticalView(state, isAppInDarkTheme)
                }
            }
        }
        else -> ElectionBreakdownWidgetView(state, isAppInDarkTheme, modifier)
    }
}

/**
 * Full-width container for the breakdown card, with an optional background image behind it. It is
 * reached only through the else branch above, so the item is expected to be a results widget whose
 * isAggregated is false or null.
 */
@Composable
private fun ElectionBreakdownWidgetView(
    state: ElectionWidgetState,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    // The cast relies on the routing in ElectionWidgetContentView: status widgets never reach this
    // branch.
    val widgetItem = state.item as EditorialElectionResultsWidget
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = widgetItem.backgroundColor.getComposeColor() ?: MaterialTheme.getTV2ColorScheme().background)
            .then(modifier),
    ) {
        // A null, empty or whitespace-only backgroundImage skips the image entirely, leaving just
        // the background colour.
        if (!widgetItem.backgroundImage.isNullOrBlank()) {
            // matchParentSize lets the image cover the Box without changing its size, so the card
            // content alone sets the height and Crop fills the area. The SVG decoder lets SVG URLs
            // decode. The transparent placeholder and error images keep the background colour
            // visible while the image loads or if it fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(widgetItem.backgroundImage)
                    .error(FallbackImage.TRANSPARENT)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        // The 24dp padding sits on the content rather than the Box, so the background image runs
        // to the widget's edges while the card is inset from them.
        ElectionBreakdownContentView(
            modifier = Modifier.padding(all = 24.dp),
            state = state,
            widgetItem = widgetItem,
            isAppInDarkTheme = isAppInDarkTheme
        )
    }
}

/**
 * Turns a blank buttonTitle into null, so the card only has to check for null to decide whether to
 * show the button. For example, both "" and "  " hide it.
 */
@Composable private fun ElectionBreakdownContentView(
    state: ElectionWidgetState,
    widgetItem: EditorialElectionResultsWidget,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    val buttonLabel = widgetItem.buttonTitle
    ElectionBreakdownCardContent(
        widgetItem,
        if (buttonLabel.isNullOrBlank()) null else buttonLabel,
        state.onCTAButtonClick, isAppInDarkTheme,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    )
}

// Card that shows the election breakdown, with its info popup, progress rows, timestamp and button.
@Composable
private fun ElectionBreakdownCardContent(
    widget: EditorialElectionResultsWidget,
    buttonTitle: String?,
    onButtonClick: () -> Unit,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier,
) {
    // Popup visibility is kept in remembered state, so it survives recomposition but starts hidden
    // again whenever the card re-enters composition.
    val showInfoPopup = remember { mutableStateOf(false) }
    // A contentContainerColor that yields no colour falls back to the theme background. The card's
    // rounded shape is drawn with this colour before the 16dp inner padding is applied.
    val widgetBackgroundColor = widget.contentContainerColor.composeColor
        ?: MaterialTheme.TV2ColorScheme.background
    val logoUrl = if (isAppInDarkTheme) widget.logoDarkImageURL else widget.logoLightImageURL
    val cornerRadius = 8.dp

    Column(
        modifier = modifier
            .background(widgetBackgroundColor, shape = RoundedCornerShape(cornerRadius))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pins the logo group to the start and the info icon to the end of the
        // header. When there is no info icon, only the logo is shown, at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In inspection mode the remote logo is not loaded, and a bundled flag drawable of
                // the same 32dp height is drawn instead.
                if (LocalInspectionMode.current) {
                    Image(
                        painter = painterResource(id = R.drawable.img_flag_dk),
                        contentDescription = null,
                        modifier = Modifier.height(32.dp),
                    )
                } else {
                    AsyncImage(
                        model = logoUrl,
                        contentDescription = null,
                        modifier = Modifier.height(32.dp),
                    )
                }
            }

            // A null, empty or blank infoText drops both the icon and its popup, so there is
            // nothing to open.
            val infoText = widget.infoText?.takeIf { it.isNotBlank() }
            if (infoText != null) {
                // The Box gives the Popup an anchor: the popup is placed relative to this Box's
                // top-end corner, which is where the icon sits.
                Box {
                    Icon(
                        painter = painterResource(id = R.drawable.info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .clickable { showInfoPopup.value = true },
                        tint = MaterialTheme.TV2ColorScheme.neutralOpacity600,
                    )

                    // Tapping the icon sets the state to true. Any dismiss request from the popup,
                    // such as a tap outside it, sets it back to false.
                    if (showInfoPopup.value) {
                        Popup(
                            alignment = Alignment.TopEnd,
                            onDismissRequest = { showInfoPopup.value = false },
                        ) {
                            // The colours are swapped compared with the card: the bubble uses the
                            // primary text colour as its fill and the background colour for its
                            // text, so it stands out from the card it overlaps.
                            Box(
                                modifier = Modifier
                                    .background(
                                        MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                        RoundedCornerShape(cornerRadius),
                                    )
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                            ) {
                                TV2Text(
                                    text = infoText,
                                    style = TV2TextStyle.Compact(
                                        fontSize = FontSize.SmallX,
                                    ),
                                    color = MaterialTheme.TV2ColorScheme.background,
                                )
                            }
                        }
                    }
                }
            }
        }

        // One row per party, in list order. An empty list adds no rows, and the Column's 16dp
        // spacing then simply joins the header to the next element.
        widget.progressByParty.forEach { ElectionBreakdownResultRow(progress = it) }

        // The timestamp is a string that must parse as a Long. Null or non-numeric text such as
        // "abc" skips the update line rather than failing, while a numeric string such as
        // "1710362040" is formatted by toShortTimeWithDot.
        widget.timestamp?.toLongOrNull()?.let {
            TV2Text(
                text = "Opdateret kl. ${it.toShortTimeWithDot()}",
                style = TV2TextStyle.Compact(
                    fontSize = FontSize.SmallX,
                ),
                color = MaterialTheme.TV2ColorScheme.electionLink,
            )
        }

        // The null title was already normalised from blank by the caller. The extra vertical
        // padding and centring apply only to this button inside the start-aligned Column.
        if (buttonTitle != null) {
            ElectionWidgetButton(
                buttonText = buttonTitle,
                buttonAction = onButtonClick,
                buttonStyle = widget.buttonStyle,
                modifier = Modifier
                    .padding(start = 0.dp, top = 4.dp, bottom = 12.dp, end = 0.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}

/**
 * One party line in the breakdown: the title and a thin bar stacked on the left, and the value
 * text on the right.
 */
@Composable
private fun ElectionBreakdownResultRow(
    progress: EditorialElectionResultsProgress,
    modifier: Modifier = Modifier,
) {
    // Bottom alignment lines up the baseline area of the value text with the bar, not with the
    // title above it.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The 1f weight gives the title and bar all the width that the value text leaves over, so
        // every row's bar ends at the same x position whatever the title length.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TV2Text(
                text = progress.title,
                style = TV2TextStyle.Heading(fontSize = FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )
            ElectionBreakdownProgressBar(
                percentage = progress.percentage,
                color = progress.color,
            )
        }
        // defaultMinSize sits before the padding, so at least 48dp is reserved including the 16dp
        // gap. End alignment keeps short values like "16" right-aligned under longer ones like
        // "86".
        TV2Text(
            text = progress.value,
            style = TV2TextStyle.LightParagraph(fontSize = FontSize.Large),
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .padding(start = 16.dp),
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Thin single-party bar: an 8dp track filled from the start by a fraction of its width.
 */
@Composable
private fun ElectionBreakdownProgressBar(
    percentage: Double,
    color: DynamicColor,
    modifier: Modifier = Modifier,
) {
    // Fraction of the bar to fill, clamped to the valid range
    val progressPercentageFloat = remember(percentage) {
        // Worked values: 0.494 fills 49.4% of the track, 1.3 becomes 1.0 (full) and -0.2 becomes
        // 0.0, which gives the fill zero width. remember keys on percentage, so the clamp reruns
        // only when the input changes.
        percentage.toFloat().coerceIn(0f, 1f)
    }
    // A colour that cannot be converted leaves the fill transparent, so only the track is visible.
    val progressBarColorValue = color.composeColor ?: Color.Transparent
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.TV2ColorScheme.fvBackground2)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxWidth with a fraction measures against the track's width, so the fill is always a
        // share of the track, never wider than it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progressPercentageFloat)
                .background(color = progressBarColorValue),
        )
    }
}

/**
 * Wide overview: logo, status or results, and button side by side with 64dp gaps, sharing the
 * remaining width by weight.
 */
@Composable
private fun ElectionWidgetHorizontalView(state: ElectionWidgetState, isDarkMode: Boolean, modifier: Modifier = Modifier) {
    // Blank or null titles become null, which hides the button and drops its weight from the row.
    val buttonTitle = state.item.buttonTitle?.takeIf(String::isNotBlank)

    // Worked split: with a button, the weights 2:5:2 give the middle column 5/9 of the width left
    // after the two 64dp gaps. Without a button there is one gap, and the split is 2:5, so the
    // logo gets 2/7.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isCompact is false here, so the logo is drawn 64dp high.
        ElectionWidgetLogoImageView(
            state.item.logoDarkImageURL,
            isDarkMode,
            false,
            state.item.logoLightImageURL,
            state.item.logoAlignment,
            modifier = Modifier.weight(2f)
        )
        // The when branches match the two widget types the overview accepts. Each branch hands
        // only its own fields to the matching composable, plus the state's computed total progress
        // and countdown seconds for results.
        when (val item = state.item) {
            is EditorialElectionStatusWidget -> ElectionStatusView(item.statusGroups.toImmutableList(), modifier = Modifier.weight(5f))
            is EditorialElectionResultsWidget -> ElectionResultsView(
                item.isLive,
                item.primaryValue,
                item.progressByParty.toImmutableList(),
                state.totalPartyProgress,
                item.secondaryValue,
                state.durationUntilUpdateInWholeSeconds,
                modifier = Modifier.weight(5f)
            )
        }
        if (buttonTitle != null) {
            ElectionWidgetButton(
                buttonText = buttonTitle,
                buttonAction = state.onCTAButtonClick,
                buttonStyle = state.item.buttonStyle,
                modifier = Modifier.weight(2f)
            )
        }
    }
}

/**
 * Narrow overview: the same parts as the horizontal view, stacked and centred with 16dp between
 * them. The logo uses the compact 48dp height and the full width.
 */
@Composable
private fun ElectionResultsWidgetVerticalView(state: ElectionWidgetState, isDarkMode: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ElectionWidgetLogoImageView(
            state.item.logoDarkImageURL,
            isDarkMode,
            true,
            state.item.logoLightImageURL,
            state.item.logoAlignment,
            modifier = Modifier.fillMaxWidth()
        )
        when (val item = state.item) {
            is EditorialElectionStatusWidget -> ElectionStatusView(item.statusGroups.toImmutableList())
            is EditorialElectionResultsWidget -> ElectionResultsView(
                item.isLive,
                item.primaryValue,
                item.progressByParty,
                state.totalPartyProgress,
                item.secondaryValue,
                state.durationUntilUpdateInWholeSeconds,
            )
        }
        // Same rule as the horizontal view: a null or blank title shows no button.
        val buttonTitle = state.item.buttonTitle?.takeIf(String::isNotBlank)
        if (buttonTitle != null) {
            ElectionWidgetButton(
                buttonText = buttonTitle,
                buttonAction = state.onCTAButtonClick,
                buttonStyle = state.item.buttonStyle,
            )
        }
    }
}

/**
 * Picks the logo URL from the theme flag and draws it at a fixed height, leaving the width to the
 * image's aspect ratio, within a Box aligned by the item's logo alignment.
 */
@Composable
private fun ElectionWidgetLogoImageView(
    darkImageUrl: String,
    isAppInDarkTheme: Boolean,
    isCompact: Boolean,
    lightImageUrl: String,
    logoAlignment: HorizontalAlignment,
    modifier: Modifier = Modifier
) {
    val imageUrl = if (isAppInDarkTheme) darkImageUrl else lightImageUrl
    // Compact (vertical overview) logos are 48dp high; wide ones are 64dp.
    val imageHeight = if (isCompact) 48.dp else 64.dp

    // The alignment only takes effect when the Box is wider than the image: the horizontal view
    // gives it a weighted width and the vertical view gives it full width.
    Box(
        modifier = modifier,
        contentAlignment = logoAlignment.contentAlignment
    ) {
        // Previews show a bundled flag instead of loading the remote logo
        if (LocalInspectionMode.current) {
            Image(
                modifier = Modifier.height(imageHeight),
                painter = painterResource(R.drawable.img_flag_dk),
                contentDescription = null
            )
        } else {
            AsyncImage(
                modifier = Modifier.height(imageHeight),
                model = imageUrl,
                contentDescription = null
            )
        }
    }
}

/**
 * Lays the status groups out in one row with 32dp between them, centred as a group inside the
 * given width.
 */
@Composable
private fun ElectionStatusView(
    statusGroups: ImmutableList<EditorialElectionStatusGroup>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One item per group, in list order. An empty list renders an empty row.
        statusGroups.forEach {
            ElectionStatusItem(it)
        }
    }
}

// Election results: the primary and secondary values, the progress bar and,
// while live, the live indicator with the update countdown.
@Suppress("MagicNumber")
@Composable
private fun ElectionResultsView(
    isLive: Boolean,
    primaryValue: String,
    progressByParty: ImmutableList<EditorialElectionResultsProgress>,
    totalPartyProgress: Float,
    secondaryValue: String?,
    durationUntilUpdateInWholeSeconds: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier carries the weight in the horizontal view and is absent in the
    // vertical one, where the Column sizes to its content.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The primary value is always shown. The secondary value follows it only when it is
            // non-blank, so "" or null leaves the primary value on its own.
            TV2Text(
                text = primaryValue,
                style = TV2TextStyle.Heading(fontSize = FontSize.Small),
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )

            if (!secondaryValue.isNullOrBlank()) {
                TV2Text(
                    text = secondaryValue,
                    style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
                    color = MaterialTheme.TV2ColorScheme.electionLink,
                )
            }
        }

        // The whole bar's filled width comes from totalPartyProgress, and the party list only
        // decides how that filled part is split between parties.
        ElectionResultsProgressBarView(
            results = progressByParty,
            progress = totalPartyProgress,
        )

        // The indicator and the countdown appear only for live results. The row is moved 8dp to
        // the left of the column's start edge.
        if (isLive) {
            Row(
                modifier = Modifier
                    .offset(x = (-8).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveIndicatorView(size = 16.dp)
                // The countdown value is passed as the format argument of the string resource, so
                // the resource decides how the seconds are worded.
                TV2Text(
                    text =
                        stringResource(
                            R.string.election_widget_update_text,
                            durationUntilUpdateInWholeSeconds,
                        ),
                    style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
                    color = MaterialTheme.TV2ColorScheme.electionLink,
                )
            }
        }
    }
}

// This file shows a part of the election widget: the progress bar that holds the
// party bars, the bar for a single party, and the button used in the widget.

@Composable
private fun ElectionResultsProgressBarView(
    results: ImmutableList<EditorialElectionResultsProgress>,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // Worked values: progress 0.5 fills half the track, 1.4 fills all of it and -1 fills none. The
    // clamp is remembered per progress value.
    val coercedProgress = remember(progress) { progress.coerceIn(0F, 1F) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Row's width is the filled part. Its children share that width by weight, so each
        // party's share is its percentage divided by the sum of all percentages.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(coercedProgress)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Worked split with progress 0.5 and percentages 0.494, 0.42 and 0.092: the sum is
            // 1.006, so the first party gets about 0.491 of the filled half, roughly 24.6% of the
            // track.
            results.forEach {
                ElectionResultsPartyProgressView(
                    percentage = it.percentage,
                    color = it.color,
                    modifier = modifier,
                )
            }
        }
    }
}

/**
 * One segment of the stacked bar. It has to be called inside a Row, since weight comes from
 * RowScope.
 */
@Composable
private fun RowScope.ElectionResultsPartyProgressView(
    percentage: Double,
    color: DynamicColor,
    modifier: Modifier = Modifier,
) {
    // A row weight has to be positive, so zero percentages get the smallest float.
    val progress = remember(percentage) { percentage.toFloat().coerceAtLeast(Float.MIN_VALUE) }
    // The segment takes its height from the Row and its width from the weight. A colour that
    // cannot be converted leaves the segment transparent, so the track shows through in its place.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(progress)
            .background(color.getComposeColor() ?: Color.Transparent)
            .then(modifier),
    )
}

/**
 * Maps the widget's ButtonStyle onto the design-system button style and always uses the medium
 * size.
 */
@Composable
private fun ElectionWidgetButton(
    buttonText: String,
    buttonAction: () -> Unit,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier
) {
    // The when is used as a value, so it must cover every ButtonStyle constant. Adding a constant
    // therefore stops compilation until a mapping is added here.
    val style = when (buttonStyle) {
        ButtonStyle.PRIMARY -> TV2ButtonStyle.Primary
        ButtonStyle.SECONDARY -> TV2ButtonStyle.Secondary
        ButtonStyle.TERTIARY -> TV2ButtonStyle.Tertiary
    }
    TV2Button(
        text = buttonText,
        style = style,
        size = TV2ButtonSize.Medium,
        onClick = buttonAction,
        modifier = modifier,
    )
}

/**
 * One status column: the caption on top and the value below it, both centred.
 */
@Composable
private fun ElectionStatusItem(
    group: EditorialElectionStatusGroup,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TV2Text(
            text = group.title,
            style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            textAlign = TextAlign.Center,
        )
        // The secondary value is appended directly after the primary value when present.
        val primary = buildString {
            // Worked value: "98" followed by "/98" gives "98/98", while "100.0%" with a null
            // secondary value stays "100.0%". No separator is inserted, so any slash has to come
            // from the data.
            append(group.primaryValue)
            if (!group.secondaryValue.isNullOrBlank()) {
                append(group.secondaryValue)
            }
        }
        TV2Text(
            text = primary,
            style = TV2TextStyle.LightParagraph(fontSize = FontSize.Large),
            color = MaterialTheme.TV2ColorScheme.electionLargeNumber,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview of a status widget routed through ElectionWidgetContentView, so it follows the same
 * overview path as production.
 */
@Preview
@Composable
private fun ElectionStatusWidgetPreview() {
    TV2NewsTheme {
           val defaultStatus = EditorialViewItemType.ElectionStatusWidget
           val defaultBackgroundColor = DynamicColor("Election/Contrast/2", "Election/Contrast/2")

           // Three groups, with and without a secondary value, to show both ways the value text is
           // built.
           val groups: PersistentList<EditorialElectionStatusGroup> = persistentListOf(
              EditorialElectionStatusGroup("100.0%", null, "Optalt i alt"),
              EditorialElectionStatusGroup("98", "/98", "Kommuner optalt"),
              EditorialElectionStatusGroup("6", "/98", "Borgmestre valgt"),
           )

           // The constructor arguments are positional, so their order has to match the
           // EditorialElectionStatusWidget declaration exactly.
           val defaultItem: ElectionDataWidget = EditorialElectionStatusWidget(
                 "action",  defaultBackgroundColor,
                 ButtonStyle.PRIMARY,
                 "Se alle resultater",   "1",
                 null,
                 "https://editorial-api.example/static/kv25_logo_dark_text.png",
                 "https://editorial-api.example/static/kv25_logo_light_text.png",
                 "general_status_widget",
                  defaultStatus, null,
                 null,
                 null,
                 HorizontalAlignment.CENTER,
                 null,
                    groups  )

           // remember keeps one no-op lambda across recompositions, so the state does not receive
           // a new callback instance on every pass.
           val onCTAButtonClick: () -> Unit = remember { {} }
           val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 22)
           ElectionWidgetContentView(electionWidgetState, false)
    }
}

/**
 * Breakdown preview whose item differs from the next preview only in its fifth argument, which is
 * null here and a title there.
 */
@Preview
@Composable
private fun ElectionBreakdownWidgetNoButtonPreview() {
    TV2NewsTheme {
           val defaultType = EditorialViewItemType.ElectionResultsWidget

           // The three percentages sum to 1.006, which is used here only for the per-party bars of
           // the breakdown rows.
           val progress: PersistentList<EditorialElectionResultsProgress> = persistentListOf(
              EditorialElectionResultsProgress(DynamicColor("External/Political/A", "External/Political/A"), 1, 0.494, "Rød blok", "86"),
              EditorialElectionResultsProgress(DynamicColor("External/Political/V", "External/Political/V"), 2, 0.42, "Blå blok", "73"),
              EditorialElectionResultsProgress(DynamicColor("External/Political/M", "External/Political/M"), 3, 0.092, "Moderaterne", "16"),
           )

           // The item is built positionally, and the widget's fields decide which branch of
           // ElectionWidgetContentView renders it, exactly as for live data.
           val defaultItem: ElectionDataWidget = EditorialElectionResultsWidget("app.example://article?id=fv26",
                 DynamicColor("Election/Contrast/2", "Election/Contrast/2"),
                 null,
                    ButtonStyle.PRIMARY,
                 null, DynamicColor("#FAF5EB", "#1C1C2E"),
                 "1",
                 false,
                 "Exit poll baseret på 1.000 respondenter",
                 "https://editorial-api.example/static/kv25_logo_dark_text.png",
                 "https://editorial-api.example/static/kv25_logo_light_text.png",
                 "",
                    defaultType,
                 HorizontalAlignment.CENTER,
                 "1710362040",
                 false,
                 false,
                 "Exit poll",
                    progress,
                 null
                    )

           // The state is built directly, with no view model, because ElectionWidgetContentView
           // needs only the state.
           val onCTAButtonClick: () -> Unit = remember { {} }
           val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 0, 0.0f)
           ElectionWidgetContentView(electionWidgetState, false)
    }
}

/**
 * Same item as the preview above, except that the fifth argument holds a title, so the breakdown
 * card also renders its centred button.
 */
@Preview
@Composable
private fun ElectionBreakdownWidgetWithButtonPreview() {
    TV2NewsTheme {
           val defaultType = EditorialViewItemType.ElectionResultsWidget

           val progress: PersistentList<EditorialElectionResultsProgress> = persistentListOf(
              EditorialElectionResultsProgress(DynamicColor("External/Political/A", "External/Political/A"), 1, 0.494, "Rød blok", "86"),
              EditorialElectionResultsProgress(DynamicColor("External/Political/V", "External/Political/V"), 2, 0.42, "Blå blok", "73"),
              EditorialElectionResultsProgress(DynamicColor("External/Political/M", "External/Political/M"), 3, 0.092, "Moderaterne", "16"),
           )

           val defaultItem: ElectionDataWidget = EditorialElectionResultsWidget("app.example://article?id=fv26",
                 DynamicColor("Election/Contrast/2", "Election/Contrast/2"),
                 null,
                    ButtonStyle.PRIMARY,
                       "Se alle resultater",
                    DynamicColor("#FAF5EB", "#1C1C2E"),
                    "1",
                 false,
                 "Exit poll baseret på 1.000 respondenter",
                 "https://editorial-api.example/static/kv25_logo_dark_text.png",
                 "https://editorial-api.example/static/kv25_logo_light_text.png",
                 "",
                    defaultType,
                 HorizontalAlignment.CENTER,
                 "1710362040",
                 false,
                 false,
                 "Exit poll",
                    progress,
                    null
                    )

           val onCTAButtonClick: () -> Unit = remember { {} }
           val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 0, 0.0f)
           ElectionWidgetContentView(electionWidgetState, false)
    }
}
