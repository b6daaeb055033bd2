/*
 * Shows or hides a red pill button with animation, driven only by isShown; the tap is passed
 * straight to the caller.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R

/**
 * The pill over a live blog that tells of new posts above; a tap takes the reader to them.
 */
@Composable
fun LiveBlogNewPostButton(
    isShown: Boolean,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While isShown turns false, AnimatedVisibility keeps the button composed until the fade and
    // slide out have finished. The caller's modifier wraps the animated container, so placing it,
    // for example aligning it in a Box, is up to the caller.
    AnimatedVisibility(
        visible = isShown,
        modifier = modifier,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically(),
    ) {
        // RoundedCornerShape(50) rounds each corner by 50% of the shorter side, which gives the
        // pill ends.
        Button(
            onClick = onButtonClick,
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.TV2ColorScheme.primaryRed),
        ) {
            // The label comes from string resources, so its wording can differ by locale.
            TV2Text(
                text = stringResource(R.string.live_blog_new_posts),
                style = TV2TextStyle.Navigation(FontSize.Small),
                color = Color.White,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
        }
    }
}
