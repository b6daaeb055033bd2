/*
 * Holds two reusable composable lambdas: the first places the second, which shows the
 * episode-completed text, inside a Material 3 Surface.
 */
package dk.tv2.android.core.ui.podcastlist

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeCompletedText

internal object ComposableSingletonsCorePodcastListScreenKt {
    val lambda270224625: @Composable () -> Unit = {
        Surface(content = lambda943804044)
    }
    val lambda943804044: @Composable () -> Unit = {
        PodcastEpisodeCompletedText()
    }
}
