/*
 * Draws the top app bar of an article screen, with a back button on the left and up to three
 * actions on the right: a read-aloud pill, share and bookmark. ArticleTopBar holds no state of its
 * own. It takes every visibility and state flag plus the callbacks from its caller and passes them
 * to private button composables. The share and bookmark composables return early and draw nothing
 * when hidden. The read-aloud pill animates its width as it moves between idle, loading and
 * playing states.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.preview.UiModePreviews
import dk.tv2.android.core.designsystem.custom.toolbar.imageCircleModifier
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodePlayAnimation

/**
 * The title slot is left empty. The bar is made up only of the navigation icon and the action row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleTopBar(
    modifier: Modifier = Modifier,
    isBookmarkShown: Boolean = false,
    isBookmarked: Boolean = false,
    isShareShown: Boolean = false,
    windowInsets: WindowInsets = WindowInsets.statusBars,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
        navigationIconContentColor = MaterialTheme.TV2ColorScheme.neutralMidnight,
        actionIconContentColor = MaterialTheme.TV2ColorScheme.neutralMidnight,
    ),
    onBack: () -> Unit = {},
    onBookmark: (Boolean) -> Unit = {},
    onBookmarkIconGloballyPositioned: (LayoutCoordinates) -> Unit = {},
    onShare: () -> Unit = {},
    showReadAloud: Boolean = false,
    readAloudIsPlaying: Boolean = false,
    readAloudIsLoading: Boolean = false,
    onReadAloudClick: () -> Unit = {},
) {
    // Each 12.dp spacer is added only under the same flag that shows its button, so a hidden
    // button leaves no gap. The bookmark position callback goes in through the modifier, and the
    // bookmark button applies that modifier to its 16.dp icon rather than to the IconButton.
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            ArticleTopBarBackButton(
                modifier = Modifier.padding(start = 12.dp),
                onClick = onBack,
            )
        },
        actions = {
            if (showReadAloud) {
                // The callback is wrapped in a new lambda rather than passed directly. The click
                // behaviour is the same either way.
                ArticleTopBarReadAloudButton(
                    isPlaying = readAloudIsPlaying,
                    isLoading = readAloudIsLoading,
                    onClick = { onReadAloudClick() },
                )
                // Spaces the pill from the share button, or from the bookmark button when share is
                // hidden.
                Spacer(modifier = Modifier.width(12.dp))
            }
            ArticleTopBarShareButton(
                isShown = isShareShown,
                onClick = onShare,
            )
            if (isShareShown) Spacer(modifier = Modifier.width(12.dp))
            ArticleTopBarBookmarkButton(
                isShown = isBookmarkShown,
                isBookmarked = isBookmarked,
                onClick = onBookmark,
                modifier = Modifier.onGloballyPositioned(onBookmarkIconGloballyPositioned),
            )
            if (isBookmarkShown) Spacer(modifier = Modifier.width(12.dp))
        },
        windowInsets = windowInsets,
        colors = colors,
    )
}

/**
 * While loading, the button is disabled, so taps are ignored until loading ends. The label is
 * Danish text hard-coded here rather than taken from a resource.
 */
@Composable
private fun ArticleTopBarReadAloudButton(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    // XSmall sets the icon size, the gap between icon and text, and the font size. The horizontal
    // content padding also reads XSmall directly.
    val size = TV2ButtonSize.XSmall
    val textColor = MaterialTheme.TV2ColorScheme.buttonSecondaryText
    Button(
        onClick = onClick,
        modifier = modifier
            .height(32.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.TV2ColorScheme.neutral300),
        contentPadding = PaddingValues(
            start = TV2ButtonSize.XSmall.paddingWithIcon,
            end = TV2ButtonSize.XSmall.paddingWithIcon,
        ),
        enabled = !isLoading,
    ) {
        // The inner parts appear and disappear with width animations. animateContentSize lets the
        // pill grow and shrink smoothly over 300 ms as they do.
        Row(
            modifier = Modifier.animateContentSize(animationSpec = tween(durationMillis = 300)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Leading play icon or loading spinner, hidden while playing
            AnimatedVisibility(
                visible = isLoading || !isPlaying,
                enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
                exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut(),
            ) {
                // The leading block is shown when loading or when not playing. There are three
                // cases: when loading, a spinner appears whatever the playing flag is; when idle,
                // the play icon appears; when playing and not loading, this block is hidden.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(size.iconSize),
                            color = textColor,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.play),
                            contentDescription = "",
                            modifier = Modifier.size(size.iconSize),
                            tint = textColor,
                        )
                    }
                    // This spacer sits inside the animated block, so the gap before the label
                    // disappears together with the icon.
                    Spacer(modifier = Modifier.width(size.iconSpace))
                }
            }
            // Line height is 1.1 times the font size. For example, a 12.sp font would give a line
            // height of 13.2.sp.
            Text(
                text = if (isPlaying) "Læser op" else "Oplæs",
                color = textColor,
                fontSize = size.fontSize,
                fontWeight = FontWeight.W500,
                fontFamily = tv2Medium,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = size.fontSize * 1.1f,
            )
            // This condition is the exact negation of the leading block's condition. As a result,
            // exactly one of the two animated blocks is visible at any time. The trailing block
            // enters from the right side, while the leading block enters from the left.
            AnimatedVisibility(
                visible = isPlaying && !isLoading,
                enter = fadeIn() + expandHorizontally(expandFrom = Alignment.End),
                exit = shrinkHorizontally(shrinkTowards = Alignment.End) + fadeOut(),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.width(size.iconSpace))
                    // The animation is always driven as playing, because the surrounding
                    // visibility already hides it in every other state.
                    PodcastEpisodePlayAnimation(
                        isPlaying = true,
                        tintColor = textColor,
                    )
                }
            }
        }
    }
}

@Composable
private fun ArticleTopBarShareButton(
    modifier: Modifier = Modifier,
    isShown: Boolean = true,
    onClick: () -> Unit = {},
) {
    // When hidden, nothing is emitted.
    if (!isShown) return
    // The shared circle modifier is applied first, and the caller's modifier is chained after it.
    IconButton(
        onClick = onClick,
        modifier = imageCircleModifier(Modifier).then(modifier),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.share),
            contentDescription = "Share",
        )
    }
}

@Composable
private fun ArticleTopBarBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is folded into the circle modifier. That places the start padding from
    // ArticleTopBar on the IconButton itself.
    IconButton(
        onClick = onClick,
        modifier = imageCircleModifier(modifier = Modifier.then(modifier)),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.back),
            "Back",
        )
    }
}

@Composable
private fun ArticleTopBarBookmarkButton(
    modifier: Modifier = Modifier,
    isShown: Boolean = true,
    isBookmarked: Boolean = true,
    onClick: (Boolean) -> Unit = {},
) {
    // When hidden, nothing is emitted, and the position callback attached to this button's
    // modifier is never called.
    if (!isShown) return
    // A filled icon marks an article that is already bookmarked.
    val resBookmark = if (isBookmarked) {
        R.drawable.bookmark_fill
    } else {
        R.drawable.bookmark
    }
    // The click reports the current bookmark state rather than the toggled one, so the caller
    // decides what to change. The caller's modifier is not used on the IconButton.
    IconButton(
        onClick = { onClick(isBookmarked) },
        modifier = imageCircleModifier(modifier = Modifier),
    ) {
        // The icon is fixed at 16.dp and then the caller's modifier is chained. Any layout
        // callback in that modifier therefore measures the icon.
        Icon(
            painter = painterResource(id = resBookmark),
            contentDescription = "Bookmark",
            modifier = Modifier.size(16.dp).then(modifier),
            tint = MaterialTheme.TV2ColorScheme.charcoal,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@UiModePreviews
@Composable
private fun ArticleTopBarPreview() {
    // Every flag is left at its default, so the preview shows only the back button.
    TV2NewsTheme {
        ArticleTopBar()
    }
}
