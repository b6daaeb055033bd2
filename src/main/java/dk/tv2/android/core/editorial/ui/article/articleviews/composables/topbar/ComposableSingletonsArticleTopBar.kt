/*
 * Holds fixed composable lambdas for the article top bar, each stored once in a field of this
 * object: an empty slot, a 16 dp paper-plane share icon and an 18 dp chevron back icon, both
 * tinted charcoal from the TV2 color scheme, and a preview that renders ArticleTopBar with fixed
 * sample values inside a Surface.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables.topbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.getTV2ColorScheme

object ComposableSingletonsArticleTopBar {
    val lambda1540250946: @Composable () -> Unit = {
    }

    val lambda594623741: @Composable () -> Unit = @Composable {
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.paper_plane),
            tint = getTV2ColorScheme(MaterialTheme).charcoal,
            contentDescription = "Share"
        )
    }

    val lambda782362483: @Composable () -> Unit = @Composable {
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(R.drawable.chevron_left),
            tint = getTV2ColorScheme(MaterialTheme).charcoal,
            contentDescription = "Back"
        )
    }

    val lambda1156403257: @Composable () -> Unit = @Composable {
        ArticleTopBar(
            isBookmarked = true,
            isKidsArticle = false,
            displayShareIcon = true,
            onBookmarkClicked = {},
            onBackClicked = {},
            preview = true
        )
    }

    /**
     * Uses lambda1156403257 as the Surface content, so that field must stay declared above this
     * one for it to be set when this initializer runs.
     */
    val lambda2008320674: @Composable () -> Unit = @Composable {
        Surface(content = lambda1156403257)
    }
}
