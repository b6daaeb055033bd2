package dk.tv2.android.core.ui.podcastlist

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeCompletedText

internal object ComposableSingletonsCorePodcastListScreenKt {
    /**
     * Toolbar content with a fixed localized title and the design-system navigation background
     * colour.
     */
    val lambda1455557324: @Composable () -> Unit = {
        CenterTitleAppToolBar(
            title = stringResource(R.string.top_bar_title_podcasts),
            backgroundColor = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
        )
    }
    /**
     * lambda943804044 is read only when this lambda runs during composition, after the object is
     * fully initialized. Declaring it later in the object is therefore not a problem.
     */
    val lambda270224625: @Composable () -> Unit = {
        Surface(content = lambda943804044)
    }
    val lambda943804044: @Composable () -> Unit = {
        PodcastEpisodeCompletedText()
    }
}
