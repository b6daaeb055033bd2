package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsProgress
import kotlinx.collections.immutable.ImmutableList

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
            TV2Text(
                text = primaryValue,
                style = TV2TextStyle.Heading(fontSize = FontSize.Small),
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )

            // A null, empty or whitespace-only value shows no secondary text, leaving the primary
            // value alone in the row. The check also lets the compiler treat the value as non-null
            // below.
            if (!secondaryValue.isNullOrBlank()) {
                TV2Text(
                    text = secondaryValue,
                    style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
                    color = MaterialTheme.TV2ColorScheme.electionLink,
                )
            }
        }

        // The progress bar is shown whether or not the results are live.
        ElectionResultsProgressBarView(
            progressByParty = progressByParty,
            totalPartyProgress = totalPartyProgress,
        )

        // When not live, the countdown value is never read.
        if (isLive) {
            // The offset moves only where the row is drawn, 8dp left of the column's start edge;
            // its layout space stays where it was, so the other rows are not shifted.
            Row(
                modifier = Modifier
                    .offset(x = (-8).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveIndicatorView(size = 16.dp)
                // The seconds go into the string resource as a format argument without clamping,
                // so a zero or negative count is shown as it is.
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
