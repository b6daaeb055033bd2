/*
 * Renders an article factbox embed as a box that starts at a fixed 200 dp height and grows to full
 * height once the user taps a round button. ToolboxFactboxArticleView holds the saveable expanded
 * flag, lays out the title and the caller's content in a column, and stacks FactboxCompactOverlay
 * above them. The overlay pairs a transparent-to-background vertical gradient with
 * FactboxExpandButton and stops drawing once the flag is set. The only write to the flag sets it
 * to true. The preview builds sample paragraph and list items and renders them through
 * StructuredContentArticleView.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialParagraphContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListContent
import dk.tv2.android.core.editorial.domain.entity.article.ArticleScreenState
import dk.tv2.android.core.editorial.ui.article.StructuredContentArticleView

import kotlinx.collections.immutable.persistentListOf

/**
 * Draws the title and then the caller's content. The content is expected to add its own items to
 * the ColumnScope it receives, below the title.
 */
@Composable
internal fun ToolboxFactboxArticleView(
    item: EditorialToolboxEmbedContent,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // rememberSaveable keeps the flag through recomposition and saved instance state, so an
    // expanded factbox stays expanded after a configuration change.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    // If getComposeColor yields null for the item's wrapper color, the caller's backgroundColor is
    // used. The same color is passed to the overlay, so the gradient fades into exactly the box's
    // own fill.
    val wrapperBgColor = item.wrapperBackgroundColor.getComposeColor() ?: backgroundColor

    // Modifier order matters here. The outer padding comes first, so the background is drawn
    // inside it. animateContentSize sits before the height switch, so the jump from 200 dp to
    // fillMaxHeight is animated. The caller's modifier is appended last and acts inside the size
    // and background already set.
    Box(
        modifier =
            Modifier
                .padding(articleOuterPadding)
                .animateContentSize()
                .fillMaxWidth()
                .then(
                    if (isExpanded.value) Modifier.fillMaxHeight() else Modifier.height(200.dp)
                ).background(wrapperBgColor)
                .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex(1f) draws the overlay above the Column even though it is declared first.
        // fillMaxSize makes it cover the whole 200 dp box, which keeps the content underneath from
        // receiving taps while collapsed.
        FactboxCompactOverlay(
            isExpanded = isExpanded.value,
            backgroundColor = wrapperBgColor,
            onClick = { isExpanded.value = true },
            modifier =
                Modifier
                    .fillMaxSize()
                    .zIndex(1f)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title gets 8 dp of top padding plus articleOuterPadding, so it sits further in
            // than the box edge, which itself is inset by articleOuterPadding.
            TV2Text(
                text = item.title,
                style = TV2TextStyle.Heading(FontSize.Large),
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .padding(articleOuterPadding),
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary
            )
            // Caller content is composed after the title in the same column. While collapsed,
            // whatever extends past 200 dp is not shown.
            content()
        }
    }
}

// While collapsed, fades the content out and shows a button to expand it.
@Composable
private fun FactboxCompactOverlay(
    isExpanded: Boolean,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When expanded, this composes nothing, so the content is fully visible and receives touches
    // directly.
    if (!isExpanded) {
        Box(modifier = modifier) {
            // The gradient fills the whole overlay box, so the fade runs from the top of the
            // collapsed factbox to its bottom edge.
            FactboxCompactOverlayGradient(
                backgroundColor = backgroundColor,
                modifier = Modifier.fillMaxSize()
            )
            // The button is centered horizontally and placed 16 dp above the bottom, over the most
            // opaque part of the gradient.
            FactboxExpandButton(
                onClick = onClick,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp)
            )
        }
    }
}

/**
 * Fills its area with a vertical gradient: transparent at the top (stop 0f) and backgroundColor at
 * the bottom (stop 1f). Lower content therefore fades into the factbox color. The caller's
 * modifier is appended after the background.
 */
@Composable
private fun FactboxCompactOverlayGradient(
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush =
                        Brush.verticalGradient(
                            0f to TV2Colors.TRANSPARENT,
                            1.0f to backgroundColor
                        )
                ).then(modifier)
    )
}

@Composable
private fun FactboxExpandButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button passes empty content, so what appears on screen is a 36 dp circle filled with
    // neutralMidnight. The caller's modifier (alignment and padding) is applied before the clip
    // and background, so the padding stays outside the colored circle.
    IconButton(
        onClick = onClick,
        modifier =
            Modifier
                .then(modifier)
                .clip(CircleShape)
                .background(MaterialTheme.TV2ColorScheme.neutralMidnight)
                .size(36.dp),
        content = {}
    )
}

/**
 * Preview of the factbox in the supported UI modes, rendered through the generic
 * structured-content entry point.
 */
@UiModeNoSystemPreviews
@Composable
private fun Preview() {
    // Sample data: three labelled paragraphs, an unordered list, a repeated paragraph and a second
    // unordered list. This is enough content to overflow the 200 dp collapsed height.
    val content =
        EditorialToolboxEmbedContent(
            viewType = EditorialViewItemType.FactboxEmbedArticle,
            contentHtml = "",
            title = "Simon Kjærs blå blog",
            items =
                persistentListOf(
                    EditorialParagraphContent(
                        type = EditorialViewItemType.ParagraphContentArticle,
                        body = "<strong>Født: </strong>26. marts 1989 (35 år)"
                    ),
                    EditorialParagraphContent(
                        type = EditorialViewItemType.ParagraphContentArticle,
                        body = "<strong>Position: </strong>Forsvar (centerback)"
                    ),
                    EditorialParagraphContent(
                        type = EditorialViewItemType.ParagraphContentArticle,
                        body = "<strong>Fod:</strong> Højrebenet"
                    ),
                    TeaserViewListContent(
                        viewType = EditorialViewItemType.ListItemsContent,
                        ordered = false,
                        items =
                            persistentListOf(
                                "AC Milan (2020-2024) – vandt det italienske mesterskab i 2022",
                                "Atalanta BC, leje (2019-2020)",
                                "Sevilla FC (2017-2019)",
                                "Fenerbache AS (2015-2017)",
                                "OSC Lille (2013-2015)",
                                "VfL Wolfsburg (2012-2013)",
                                "AS Roma (2011-2012)",
                                "VfL Wolsburg (2010-2011)",
                                "US Cittá di Palermo (2008-2010)",
                                "FC Midtjylland (2006-2008)"
                            )
                    ),
                    EditorialParagraphContent(
                        type = EditorialViewItemType.ParagraphContentArticle,
                        body = "<strong>Fod:</strong> Højrebenet"
                    ),
                    TeaserViewListContent(
                        viewType = EditorialViewItemType.ListItemsContent,
                        ordered = false,
                        items =
                            persistentListOf(
                                "132 kampe, fem mål (fra 2009 til 2024)",
                                "Næstflest landskampe for fodboldherrerne",
                                "Seks slutrunder (VM i 2010, EM i 2012, VM i 2018, EM i 2021, VM i 2022 og EM i 2024)"
                            )
                    )
                )
        )
    // Surface supplies the themed container. The screen state is ArticleScreenState.EMPTY with
    // only backgroundColor replaced by neutral100.
    Surface {
        StructuredContentArticleView(
            view = content,
            state =
                ArticleScreenState.EMPTY.copy(
                    backgroundColor = MaterialTheme.TV2ColorScheme.neutral100
                ),
            lazyListState = LazyListState()
        )
    }
}
