/*
 * Shows one podcast episode as a teaser card whose playing state is taken from the currently
 * loaded episode. The content is copied with that state and rendered by PodcastEpisodeView as a
 * Latest episode in teaser mode. Title clicks are forwarded straight to PodcastEpisodeView. Play
 * clicks report the original content, not the state-merged copy.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeType
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeView

@Composable
fun PodcastEpisodeTeaserView(
    content: PodcastEpisode,
    currentEpisode: PodcastEpisode?,
    onTitleClick: (PodcastEpisode) -> Unit,
    onPlayButtonClick: (PodcastEpisode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the episode that is currently loaded shows its playing state
    val episodeWithPlayingState = content.copy(
        playingState = if (currentEpisode != null && currentEpisode.referenceId == content.referenceId) {
            // The states only carry over when the reference ids match; a null state falls through
            // to the elvis below and becomes INACTIVE. For example, if the current episode is
            // "123" and is playing, content "123" shows as playing and content "456" shows as
            // INACTIVE.
            currentEpisode.playingState
        } else {
            PodcastEpisodePlayingState.INACTIVE
        } ?: PodcastEpisodePlayingState.INACTIVE,
    )
    // The caller's modifier is appended last, so it applies inside the background and the 12 dp
    // vertical padding, not around them.
    Box(
        modifier = Modifier
            .background(color = MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .padding(vertical = 12.dp)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        PodcastEpisodeView(
            type = PodcastEpisodeType.Latest,
            episode = episodeWithPlayingState,
            onEpisodeClick = onTitleClick,
            onPlayButtonClick = remember(onPlayButtonClick, content) {{
                onPlayButtonClick(content)
            }},
            isTeaser = true
        )
    }
}

/**
 * The preview passes PodcastEpisode.EMPTY as the current episode next to content with id "123".
 */
@Preview(showBackground = true)
@Composable
private fun PodcastEpisodeTeaserViewPreview() {
    PodcastEpisodeTeaserView(
        PodcastEpisode.EMPTY.copy(
            referenceId = "123",
            title = "Podcast title",
            description = "Podcast description ".repeat(10),
        ),
        currentEpisode = PodcastEpisode.EMPTY,
        onTitleClick = {},
        onPlayButtonClick = {},
    )
}
