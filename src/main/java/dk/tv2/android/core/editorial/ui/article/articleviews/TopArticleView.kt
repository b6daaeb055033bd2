/*
 * Builds the top block of an article screen: a tappable category label, the headline, and a
 * timestamp line when one exists. The caller passes the content and a live-text flag, and label
 * taps are forwarded as the label's list id and name. A private preview renders it inside the app
 * theme with sample data.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.common.datetime.formatForArticleTop
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.animations.LiveText
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTop

@Composable
fun TopArticleView(
    content: EditorialTop,
    isLiveText: Boolean,
    onArticleLabelClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the fixed width and padding, so it cannot remove
    // them, and any padding it adds stacks on top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(top = 6.dp, bottom = 8.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on both the callback and the content, so a new lambda is built only when either
        // changes and the clickable keeps one instance across recompositions; a null listId is
        // sent as an empty string.
        val onLabelClick =
            remember(onArticleLabelClick, content) {
                {
                    onArticleLabelClick(content.label.listId.orEmpty(), content.label.name)
                }
            }
        // The nullable flags are compared with true so that null counts as false. The live badge
        // needs both the content's own flag and the screen's live-text flag; for example, isLive =
        // true with isLiveText = false shows no badge.
        NewsLabel(
            label = content.label,
            modifier =
            Modifier
                .padding(top = 4.dp)
                .clickable(onClick = onLabelClick),
            isBreaking = content.isBreaking == true,
            isTopArticle = true,
            isLive = content.isLive == true && isLiveText,
        )

        // Only the screen-level isLiveText drives this, not content.isLive, and the line height is
        // scaled from the smaller XLarge size rather than the XxLarge font size.
        LiveText(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(top = 12.dp),
            text = content.headline,
            fontSize = FontSizes.XxLarge,
            lineHeight = FontSizes.XLarge * 1.1,
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            isLive = isLiveText,
        )

        // The row is skipped when both timestamps are null. Otherwise updated wins over created,
        // so with both set, as in the preview, the updated time is formatted.
        if (content.created != null || content.updated != null) {
            TV2Text(
                modifier = Modifier.padding(top = 8.dp),
                text = content.updated?.formatForArticleTop()
                    ?: (content.created?.formatForArticleTop() ?: ""),
                color = MaterialTheme.TV2ColorScheme.neutral400,
                style = TV2TextStyle.parse("TV2-Regular", "xxSmall"),
            )
        }
    }
}

/**
 * Sample data with the breaking flag on and live text off, so the breaking label shows but no live
 * badge; the equal timestamps resolve to the updated one.
 */
@UiModeNoSystemPreviews
@Composable
private fun TopArticlePreview() {
    TV2NewsTheme {
        TopArticleView(
            content = EditorialTop(
                headline = "Top Article Headline",
                headlineStyle = null,
                headlineSize = null,
                label = ArticleLabel(
                    name = "Label",
                    listId = "list-id",
                ),
                isBreaking = true,
                isLive = false,
                updated = 1662033960000L,
                created = 1662033960000L,
            ),
            isLiveText = false,
            onArticleLabelClick = { _, _ -> },
        )
    }
}
