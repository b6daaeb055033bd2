/*
 * Chooses one of four teaser views from the teaser's view type, and for the remaining types also
 * from its image aspect. Every branch gets the same click lambda and background colour; only the
 * padding differs. Two views take the outer padding as a modifier placed in front of the shared
 * modifier. The other two receive padding values and place them themselves. isFragmentAware
 * reaches only the landscape view.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData

/**
 * Draws a news teaser in the layout its view type names (no image; image left or a list item; a
 * square or a landscape image or video) with the given outer paddings, and hands a tap to
 * [onClick] as the article, live blog, link, video or reel the teaser opens. With
 * [fillRemainingWidth] the teaser takes all the width it is given.
 */
@Composable
fun ShowViewItemTeaser(
    teaser: GenericNewsTeaser,
    isFragmentAware: Boolean,
    onClick: (ShowArticleData) -> Unit,
    topPadding: Dp,
    startPadding: Dp,
    endPadding: Dp,
    modifier: Modifier = Modifier,
    fillRemainingWidth: Boolean = false,
) {
    // A new ShowArticleData is built from the teaser on each tap. A null headline or parent deck
    // becomes an empty string, while the external URL and the video are passed on as they are,
    // null included.
    val onTeaserClick = {
        onClick(
            ShowArticleData(
                articleId = teaser.referenceId,
                title = teaser.headline.orEmpty(),
                contentType = teaser.contentType,
                type = teaser.teaserType,
                parentDeck = teaser.parentDeck.orEmpty(),
                externalURL = teaser.externalURL,
                video = teaser.video,
            )
        )
    }
    // When no colour can be read from the teaser, the background is transparent and whatever lies
    // behind the teaser shows through.
    val backgroundColor = teaser.backgroundColor.getComposeColor() ?: Color.Transparent
    // fillMaxWidth is chained ahead of the caller's modifier. This combined modifier is shared by
    // every branch below.
    val teaserModifier = Modifier
        .then(if (fillRemainingWidth) Modifier.fillMaxWidth() else Modifier)
        .then(modifier)
    // The shared outer padding has no bottom side; only the text or row padding in the branches
    // below adds space underneath.
    val outerPadding = PaddingValues(start = startPadding, top = topPadding, end = endPadding)

    // Any view type not matched by name falls into the else branch, which only checks the image
    // aspect.
    when (teaser.viewType) {
        // The padding is outermost here, so fillMaxWidth takes only the width left after the start
        // and end padding.
        EditorialViewItemType.NoImageNewsTeaser -> NoImageNewsTeaserView(
            content = teaser,
            onClick = onTeaserClick,
            backgroundColor = backgroundColor,
            modifier = Modifier.padding(outerPadding).then(teaserModifier),
        )

        // Image-left and list-item teasers share one view. Their padding adds 12 dp on top of the
        // caller's top padding and 16 dp at the bottom, so a topPadding of 8 dp becomes 20 dp.
        EditorialViewItemType.ImageLeftNewsTeaser,
        EditorialViewItemType.ListItemNewsTeaser -> ImageLeftNewsTeaserView(
            content = teaser,
            onClick = onTeaserClick,
            backgroundColor = backgroundColor,
            modifier = teaserModifier,
            outerPadding = PaddingValues(start = startPadding, top = topPadding + 12.dp, end = endPadding, bottom = 16.dp),
        )

        else -> if (teaser.imageAspect == ImageAspect.SQUARE) {
            // Only a SQUARE aspect reaches this view, with the outer padding wrapped outside the
            // shared modifier, as in the no-image case.
            ImageSquareNewsTeaserView(
                content = teaser,
                onClick = onTeaserClick,
                backgroundColor = backgroundColor,
                modifier = Modifier.padding(outerPadding).then(teaserModifier),
            )
        } else {
            // The caller's top padding goes to the image only. The text below always gets 8 dp
            // above and 16 dp under it, with the caller's start and end padding.
            ImageOrVideoLandscapeNewsTeaserView(
                content = teaser,
                isFragmentAware = isFragmentAware,
                textPadding = PaddingValues(start = startPadding, top = 8.dp, end = endPadding, bottom = 16.dp),
                imagePadding = outerPadding,
                backgroundColor = backgroundColor,
                onClick = onTeaserClick,
                modifier = teaserModifier,
            )
        }
    }
}
