package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusGroup

/**
 * Shows one status group as a centred column: the title on top and the combined value below it,
 * 4dp apart.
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
            append(group.primaryValue)
            // A null, empty or whitespace-only secondary value is dropped. No separator is
            // inserted, so any spacing between the two values has to come from the values
            // themselves.
            if (!group.secondaryValue.isNullOrBlank()) {
                append(group.secondaryValue)
            }
        }
        // The combined value uses the large election number colour and size, while the title keeps
        // the primary text colour.
        TV2Text(
            text = primary,
            style = TV2TextStyle.LightParagraph(fontSize = FontSize.Large),
            color = MaterialTheme.TV2ColorScheme.electionLargeNumber,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun ElectionStatusWidgetPreview() {
    TV2NewsTheme {
    }
}

@Preview
@Composable
private fun ElectionBreakdownWidgetNoButtonPreview() {
    TV2NewsTheme {
    }
}

@Preview
@Composable
private fun ElectionBreakdownWidgetWithButtonPreview() {
    TV2NewsTheme {
    }
}
