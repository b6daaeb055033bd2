package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.composeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsProgress

@Composable
private fun ElectionBreakdownResultRow(
    progress: EditorialElectionResultsProgress,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TV2Text(
                text = progress.title,
                textStyle = TV2TextStyle.Heading(fontSize = FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )
            ElectionBreakdownProgressBar(
                percentage = progress.percentage,
                color = progress.color,
            )
        }
        // The 48dp minimum width with end alignment keeps short values the same width, so bars in
        // stacked rows end at the same position.
        TV2Text(
            text = progress.value,
            textStyle = TV2TextStyle.LightParagraph(fontSize = FontSize.Large),
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .padding(start = 16.dp),
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun ElectionBreakdownProgressBar(
    percentage: Double,
    color: DynamicColor,
    modifier: Modifier = Modifier,
) {
    // Fraction of the bar to fill, clamped to the valid range
    val progressPercentageFloat = remember(percentage) {
        // For example, 0.45 fills 45% of the width, 1.3 fills all of it and -0.2 leaves it empty.
        percentage.toFloat().coerceIn(0f, 1f)
    }
    // A null composeColor gives a transparent fill, so only the track background shows and the bar
    // looks empty.
    val progressBarColorValue = color.composeColor ?: Color.Transparent
    // The track background is drawn before the caller's modifier, so the caller's padding does not
    // shrink the grey track.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.TV2ColorScheme.fvBackground2)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progressPercentageFloat)
                .background(color = progressBarColorValue),
        )
    }
}
