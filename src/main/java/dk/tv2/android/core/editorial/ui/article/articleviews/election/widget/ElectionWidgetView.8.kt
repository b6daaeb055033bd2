package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ButtonStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsProgress
import kotlinx.collections.immutable.ImmutableList

// This file shows a part of the election widget: the progress bar that holds the
// party bars, the bar for a single party, and the button used in the widget.

@Composable
private fun ElectionResultsProgressBarView(
    results: ImmutableList<EditorialElectionResultsProgress>,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth takes a fraction in 0..1, so 1.3 is drawn as a full bar and -0.2 as an empty
    // one.
    val coercedProgress = remember(progress) { progress.coerceIn(0F, 1F) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only this row is limited by progress. The rest of the box shows its background colour.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(coercedProgress)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weights are relative, so percentages need not add up to 100. Each bar takes its
            // share of their sum within the filled width: with progress 0.5 and percentages 30 and
            // 10, the bars span 37.5% and 12.5% of the box. An empty list leaves only the
            // background.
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

@Composable
private fun RowScope.ElectionResultsPartyProgressView(
    percentage: Double,
    color: DynamicColor,
    modifier: Modifier = Modifier,
) {
    // A row weight has to be positive, so zero percentages get the smallest float.
    val progress = remember(percentage) { percentage.toFloat().coerceAtLeast(Float.MIN_VALUE) }
    // A colour that cannot be resolved still keeps the party's width and shows the box background
    // instead.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(progress)
            .background(color.getComposeColor() ?: Color.Transparent)
            .then(modifier),
    )
}

@Composable
private fun ElectionWidgetButton(
    buttonText: String,
    buttonAction: () -> Unit,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier
) {
    // As an expression, this when must cover every ButtonStyle, so a new style will not compile
    // until it is mapped here.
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
