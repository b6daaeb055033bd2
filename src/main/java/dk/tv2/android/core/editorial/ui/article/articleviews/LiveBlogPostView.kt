/*
 * Renders one live-blog post with Compose. When the post has no label it shows a timeline header
 * (dot, timestamp and vertical line); when it has a label it shows a news-feed header (timestamp,
 * authors and label) instead. The caller's content follows, then an optional share row.
 * hasPostHeader and hasNewsFeedHeader test item.label in opposite ways, so exactly one header
 * appears for each post. Both headers get their time text from getDisplayText, and the share row
 * hands the post URL to the Android share sheet.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.R
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.datetime.getTeaserTimestamp
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.common.sharesheet.launchTextShareSheet
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.getLightComposeColor
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BylineAlignment
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BylineLayout
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
fun LiveBlogPostView(
    item: LiveBlogPostContent,
    isNewsFeed: Boolean,
    tintColor: String,
    onAuthorClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // A top post gets 32dp of top padding ahead of the caller's modifier, so any padding the
    // caller passes is added inside that gap.
    Column(
        modifier = (if (item.isTopPost) Modifier.padding(top = 32.dp) else Modifier)
            .then(modifier)
    ) {
        // The timeline header sits outside the inner padded and coloured column, so the post
        // background never covers the dot or the line.
        PostHeader(hasPostHeader(item), item.isTopPost, tintColor, getDisplayText(item.date))
        // Modifier order decides which spacing is coloured. The 10dp horizontal padding and the
        // news-feed 12dp bottom padding come before background, so they stay outside the coloured
        // area. The 16dp top padding comes after background, so it is drawn inside the colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .then(if (isNewsFeed) Modifier.padding(bottom = 12.dp) else Modifier)
                .background(color = item.backgroundColor.getComposeColor() ?: Color.Transparent)
                .then(if (item.isFirstItemWithVerticalPadding) Modifier.padding(top = 16.dp) else Modifier),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // A null author list becomes an empty list, which makes NewsFeedHeader skip the
            // divider and the byline.
            NewsFeedHeader(
                hasNewsFeedHeader(item),
                getDisplayText(item.date),
                item.authors.orEmpty().toImmutableList(),
                item.label,
                onAuthorClick
            )
            content()
            LiveBlogPostShareButton(item.shareURL)
        }
    }
}

/**
 * Draws nothing when the post has no share URL.
 */
@Composable
private fun LiveBlogPostShareButton(shareURL: String?, modifier: Modifier = Modifier) {
    if (shareURL == null) {
        return
    }

    val context = LocalContext.current
    val activity = context.findActivity()

    // The full-width outer row uses Arrangement.End to push the inner row to the right edge. Only
    // the inner icon-and-text row takes clicks, so taps on the empty space to its left do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 18.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        Row(
            modifier = Modifier.noRippleClickable {
                onShareClick(activity, shareURL)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_top_bar_share),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.TV2ColorScheme.neutral600,
            )

            Text(
                text = stringResource(dk.tv2.android.core.editorial.R.string.live_blog_post_view_share_button_title),
                modifier = Modifier.padding(start = 6.dp, end = 16.dp),
                fontFamily = tv2Medium,
                style = TextStyle(
                    color = MaterialTheme.TV2ColorScheme.neutral600,
                    fontSize = FontSizes.xSmall,
                ),
            )
        }
    }
}

/**
 * Opens the share sheet with the URL as its text and an empty second argument. The callback given
 * to AndroidShareSheet posts shareArticleEvent with the URL, and the safe call skips this when
 * Analytics.shared is null.
 */
private fun onShareClick(activity: Activity, shareURL: String) {
    activity.launchTextShareSheet(
        AndroidShareSheet(
            shareURL,
            ""
        ) {
            Analytics.shared?.post(Analytic.shareArticleEvent, shareURL)
        }
    )
}

/**
 * Returns an empty string when date is null or when getTeaserTimestamp returns null, so the header
 * Text always gets a non-null value.
 */
private fun getDisplayText(date: Long?) = date?.getTeaserTimestamp().orEmpty()

@Composable
private fun ColumnScope.PostHeader(
    isVisible: Boolean,
    isTopPost: Boolean,
    tintColor: String,
    dateDisplayText: String,
    modifier: Modifier = Modifier,
) {
    // Returns early when the post has a label, leaving the news-feed header to show the date.
    if (isVisible.not()) {
        return
    }

    // When tintColor cannot be turned into a colour, the dot falls back to TV2Colors.NEWS_PRIMARY.
    PostHeaderIndicator(
        date = dateDisplayText,
        isTop = isTopPost,
        circleColor = tintColor.getLightComposeColor() ?: TV2Colors.NEWS_PRIMARY,
        modifier = modifier
    )
}

@Composable
private fun PostHeaderIndicator(
    date: String,
    isTop: Boolean,
    circleColor: Color,
    modifier: Modifier = Modifier,
) {
    // The 32dp start inset lines the timeline up with the post column. A top post gets another
    // 16dp on top, on top of the 32dp it already gets in LiveBlogPostView.
    Row(
        modifier = Modifier
            .padding(start = 32.dp)
            .then(if (isTop) Modifier.padding(top = 16.dp) else Modifier)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        PostHeaderPostIndicator(isTop, date, circleColor)
    }
}

@Composable
private fun PostHeaderPostIndicator(isTop: Boolean, date: String, circleColor: Color) {
    // A normal post gets a 64dp segment of the line with the dot and date at its bottom, so the
    // line runs down to the post from above. A top post starts the timeline, so its segment is
    // only 24dp with the dot at the top.
    Box(
        modifier = Modifier
            .height(
                if (isTop) {
                    24.dp
                } else {
                    64.dp
                }
            ),
        contentAlignment = if (isTop) Alignment.TopStart else Alignment.BottomStart, ) {
        // The -8dp offset lifts the dot and date row so the dot sits over the line rather than at
        // its very end.
        Row(
            modifier = Modifier.offset(y = (-8).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp dot has its centre at 6dp. The divider below is padded 5dp and is 2dp
            // thick, so it spans 5dp to 7dp and is centred under the dot.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(circleColor)
            )
            Text(
                text = date,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.TV2ColorScheme.neutral600,
                fontSize = FontSizes.xxSmall,
                fontFamily = tv2Regular,
            )
        }

        // zIndex -1 draws the line behind the dot and the date.
        VerticalDivider(
            modifier = Modifier
                .zIndex(-1F)
                .fillMaxHeight()
                .padding(start = 5.dp),
            thickness = 2.dp,
            color = MaterialTheme.TV2ColorScheme.neutral400)
    }
}

@Composable
private fun ColumnScope.NewsFeedHeader(
    isVisible: Boolean,
    dateDisplayText: String,
    authors: ImmutableList<ArticleAuthor>,
    label: ArticleLabel?,
    onAuthorClick: (String) -> Unit,
    modifier:Modifier = Modifier,
) {
    // Returns early for posts without a label; this mirrors the check in PostHeader.
    if (isVisible.not()) {
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = dateDisplayText,
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                fontSize = FontSizes.xSmall,
                fontFamily = tv2Regular,
            )
            // The separator and the byline appear only when there is at least one author, so a
            // post with no authors shows just its timestamp.
            if (authors.isNotEmpty()) {
                VerticalDivider(
                    modifier = Modifier
                        .height(16.dp),
                    thickness = 2.dp,
                    color = MaterialTheme.TV2ColorScheme.neutral400)
                // Wraps the authors in an EditorialAuthorContent with a simple, left-aligned
                // byline so they can reuse AuthorContentView. Author taps go straight to the
                // caller's onAuthorClick.
                AuthorContentView(
                    EditorialAuthorContent(
                        EditorialViewItemType.AuthorContentArticle,
                        null,
                        BylineLayout.SIMPLE,
                        BylineAlignment.LEFT,
                        null,
                        null,
                        authors.toPersistentList(),
                        null,
                    ),
                    onAuthorClick
                )
            }
        }
        // This header only shows when label is non-null, so NewsLabel always gets a label here.
        NewsLabel(
            label = label,
            modifier = Modifier.padding(bottom = 8.dp),
        )
    }
}

@UiModeNoSystemPreviews
@Composable
private fun PostHeaderIndicatorPreview() {
    // Preview of a regular, non-top indicator with a fixed date and colour.
    PostHeaderIndicator("00.00", false, Color.Red)
}

@UiModeNoSystemPreviews
@Composable
private fun PostHeaderTopPostIndicatorPreview() {
    // Preview of the shorter, top-aligned indicator used for the top post.
    PostHeaderPostIndicator(true, "00.00", Color.Red)
}

/**
 * Posts without a label get the timeline header; hasNewsFeedHeader is its exact opposite.
 */
private fun hasPostHeader(item: LiveBlogPostContent) = item.label == null

private fun hasNewsFeedHeader(item: LiveBlogPostContent) = item.label != null
