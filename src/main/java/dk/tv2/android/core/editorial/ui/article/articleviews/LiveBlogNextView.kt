/*
 * Fills one slot at the foot of a live blog that switches between a spinner of size 24 and a
 * secondary button. The loading flag comes from the caller. The fixed 72 dp height keeps the slot
 * the same size in both states.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogNextContent

/**
 * The end of a live-blog page: a button that loads the older posts, or a spinner while they load.
 */
@Composable
fun LiveBlogNextView(
    item: LiveBlogNextContent,
    isLoading: Boolean,
    onClick: (LiveBlogNextContent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CustomSpinner(24)
        } else {
            // The label falls back to the bundled string when action is null, empty or whitespace.
            // The click hands back the same LiveBlogNextContent the view was given, so the caller
            // knows which item was pressed.
            TV2Button(
                text = item.action?.takeIf { it.isNotBlank() } ?: stringResource(R.string.live_blog_next_older_posts),
                style = TV2ButtonStyle.Secondary,
                size = TV2ButtonSize.Medium,
                onClick = { onClick(item) },
            )
        }
    }
}
