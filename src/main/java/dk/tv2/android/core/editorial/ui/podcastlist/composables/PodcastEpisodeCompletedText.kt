/*
 * Draws the marker for a podcast episode played to its end as one row: an icon and a text from
 * string resources, both in the secondary text colour. It takes only a modifier, so the caller
 * decides when and where it appears.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.editorial.R

/**
 * A check mark and "Afspillet", shown in place of the progress of an episode played to its end.
 */
@Composable
fun PodcastEpisodeCompletedText(modifier: Modifier = Modifier) {
    // Icon and text sit 4 dp apart and are centred vertically against each other.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_check_basic),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.TV2ColorScheme.baseTextSecondary,
        )
        Text(
            text = stringResource(R.string.podcast_episode_completed),
            style = TextStyle(
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                fontSize = FontSizes.xSmall,
                fontFamily = tv2Medium,
            ),
        )
    }
}
