/*
 * Renders an election countdown card in Compose, made of a headline, a timer and a call-to-action
 * button. ElectionCountdownView gets a view model keyed by the item's uuid and collects its state.
 * It paints the background and padding, then chooses a side-by-side or a stacked layout from the
 * screen width. Both layouts are built from the same title, timer and button composables, so they
 * show identical data and differ only in arrangement. The previews pass a fixed state straight
 * into one layout each and never create a view model.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem

/**
 * The default view model is scoped by content.uuid, so each countdown item keeps its own instance
 * across recompositions. The factory receives the item and the click callback when that scoped
 * instance is created.
 */
@Composable
fun ElectionCountdownView(
    content: EditorialCountdownItem,
    onCTAButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ElectionCountdownViewModel = hiltViewModelScoped(
        key = content.uuid,
        creationCallback = { factory: ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory ->
            factory.create(
                content = content,
                onCTAButtonClick = onCTAButtonClick
            )
        }
    )
) {

    // The state is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The breakpoint uses the whole screen width in dp, not the width this card is given. For
    // example, a 411dp phone gets the stacked layout and an 800dp tablet gets the row.
    val isWideWidth = screenWidth >= 600

    // The caller's modifier is chained after the background and padding, so it applies to the area
    // inside the 28dp/16dp padding. If getComposeColor yields null, the theme background is used.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                state.backgroundColor.getComposeColor() ?: MaterialTheme.TV2ColorScheme.background
            )
            .padding(
                horizontal = 28.dp,
                vertical = 16.dp,
            )
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isWideWidth) {
            ElectionCountdownHorizontalView(state)
        } else {
            ElectionCountdownVerticalView(state)
        }
    }
}

@Composable
private fun ElectionCountdownHorizontalView(
    state: ElectionCountdownState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This box and the one after the timer both have weight 1f, so they split the leftover
        // width equally. That keeps the unweighted timer centred in the row whatever the widths of
        // the title and button.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            ElectionCountdownTitle(
                text = state.headline
            )
        }

        // The timer has no weight, so it takes only its natural width between the two flexible
        // boxes.
        ElectionCountdownTimerView(state.durationLeft)

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            CountdownButton(
                text = state.buttonTitle,
                onClick = state.onCTAButtonClick
            )
        }
    }
}

@Composable
private fun ElectionCountdownVerticalView(
    state: ElectionCountdownState,
    modifier: Modifier = Modifier,
) {
    // In the stacked layout every part is centred horizontally, with a 16dp gap between title,
    // timer and button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ElectionCountdownTitle(
            text = state.headline
        )

        ElectionCountdownTimerView(state.durationLeft)

        CountdownButton(
            text = state.buttonTitle,
            onClick = state.onCTAButtonClick
        )
    }
}

@Composable
private fun ElectionCountdownTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    TV2Text(
        text = text,
        style = TV2TextStyle.Heading(FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        textAlign = TextAlign.Center,
    )
}

/**
 * Shows one column per non-null unit of the duration, each labelled with a fixed Danish title.
 */
@Composable
private fun ElectionCountdownTimerView(
    duration: CountdownDuration,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimerValueColumn(
            title = "Dage",
            value = duration.days
        )
        TimerValueColumn(
            title = "Timer",
            value = duration.hours
        )
        TimerValueColumn(
            title = "Minutter",
            value = duration.minutes
        )
        // Seconds are shown only when days is null. With the preview's 21 days, only the Dage,
        // Timer and Minutter columns appear.
        if (duration.days == null) {
            TimerValueColumn(
                title = "Sek",
                value = duration.seconds
            )
        }
    }
}

@Composable
private fun CountdownButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TV2Button(
        text = text,
        style = TV2ButtonStyle.Primary,
        size = TV2ButtonSize.Medium,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * Draws a number above its unit label, or nothing when the value is null.
 */
@Composable
private fun TimerValueColumn(
    title: String,
    value: Int?,
    modifier: Modifier = Modifier,
) {
    // Returning before the Column emits no node, so a missing unit leaves no empty slot or extra
    // spacedBy gap in the timer row.
    if (value == null) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The number is printed with toString and no zero padding, so 7 hours shows as "7" and not
        // "07".
        TV2Text(
            text = value.toString(),
            style = TV2TextStyle.Heading(FontSize.Large),
            modifier = modifier,
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            textAlign = TextAlign.Center,
        )
        TV2Text(
            text = title,
            style = TV2TextStyle.Body(FontSize.SmallX),
            modifier = modifier,
            color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
@Preview
private fun ElectionCountdownViewPreviewNarrow() {
    // The preview uses the same name for light and dark, so both themes resolve the same colour
    // entry.
    val dynamicColor = DynamicColor(
        light = "Election/Contrast/1",
        dark = "Election/Contrast/1"
    )
    val duration = CountdownDuration(
        days = 21,
        hours = 7,
        minutes = 2,
        seconds = 48
    )

    val state = ElectionCountdownState(
        backgroundColor = dynamicColor,
        buttonTitle = "Tag kandidattest",
        durationLeft = duration,
        headline = "Valgdag tirsdag d. 18. november",
        onCTAButtonClick = { },
    )
    // This preview calls the stacked layout directly, so it shows neither the background colour
    // nor the outer padding that ElectionCountdownView adds.
    ElectionCountdownVerticalView(state)
}

@Composable
@Preview
private fun ElectionCountdownViewPreviewWide() {

    val dynamicColor = DynamicColor(
        light = "Election/Contrast/1",
        dark = "Election/Contrast/1"
    )
    val duration = CountdownDuration(
        days = 21,
        hours = 7,
        minutes = 2,
        seconds = 48
    )

    val state = ElectionCountdownState(
        backgroundColor = dynamicColor,
        buttonTitle = "Tag kandidattest",
        durationLeft = duration,
        headline = "Valgdag tirsdag d. 18. november",
        onCTAButtonClick = { },
    )
    // Renders the row layout at preview width, again without the background and padding that
    // ElectionCountdownView adds.
    ElectionCountdownHorizontalView(state)
}
