/*
 * Holds two composable lambdas that draw the minified player content with a blank episode, zero
 * progress and no-op callbacks, first bare and then inside a Material 3 Surface.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

internal val minifiedPlayerContentPreview =
    @Composable {
        MinifiedPlayerContent(
            episode = PodcastEpisode.EMPTY,
            loading = false,
            progress = 0f,
            onPlayPause = {},
            onMinify = {},
            onForward = {},
            onCloseClick = {},
        )
    }

/**
 * Calls the lambda above inside a Surface, so the content gets the theme's surface background and
 * content colour.
 */
internal val minifiedPlayerPreview =
    @Composable {
        Surface { minifiedPlayerContentPreview() }
    }
