/*
 * Shows a deck of news teasers as a horizontally swipeable pager, with a dot indicator centred
 * beneath it. TeaserDeckView gets a view model tied to the urn and collects its state in a
 * lifecycle-aware way. It then hands the deck's items to a stateless content composable, which the
 * preview can also drive directly with sample data. Inside that composable, the pager and the
 * indicator share one pager state, so the active dot follows the page being swiped. Clicks are not
 * handled here: each one is wrapped in a resolver action and passed to the caller's callback.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LabelDisplayMode
import dk.tv2.android.core.editorial.ui.article.articleviews.ShowViewItemTeaser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The default view model is scoped with the urn as its key, so composables given the same urn
 * share one instance and a new urn gets its own. A null labelDisplayMode falls back to AUTOMATIC
 * before it reaches the factory, while teaserStyle and maxCount are passed through as given.
 */
@Composable
fun TeaserDeckView(
    urn: String,
    isFragmentAware: Boolean,
    onTeaserClick: (action: ResolverAction) -> Unit,
    modifier: Modifier = Modifier,
    labelDisplayMode: LabelDisplayMode? = LabelDisplayMode.AUTOMATIC,
    teaserStyle: String? = null,
    maxCount: Int = 5,
    viewModel: TeaserDeckViewModel = hiltViewModelScoped(key = urn) { factory: TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory ->
        factory.create(urn, labelDisplayMode ?: LabelDisplayMode.AUTOMATIC, teaserStyle, maxCount)
    }
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A missing deck or a missing item list both become an empty list, which gives the pager zero
    // pages and the indicator no dots, instead of failing.
    val teasers = state.teaserDeck?.items?.toImmutableList() ?: emptyList<ViewItem>().toImmutableList()
    TeaserDeckViewContent(
        items = teasers,
        isFragmentAware = isFragmentAware,
        onTeaserClick = onTeaserClick,
        modifier = modifier,
    )
}

@Composable
private fun TeaserDeckViewContent(
    items: ImmutableList<ViewItem>,
    isFragmentAware: Boolean,
    onTeaserClick: (action: ResolverAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count is given as a lambda over items.size, so the pager's count is read from the
    // current list, not fixed when the state is first created.
    val pagerState = rememberPagerState(pageCount = { items.size })

    // fillMaxWidth comes first, and the caller's modifier is chained after it with then.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        HorizontalPager(
            state = pagerState,
        ) { index ->
            val item = items[index]

            // Items that are not GenericNewsTeaser still take up a page and an indicator dot, but
            // nothing is drawn on that page.
            if (item is GenericNewsTeaser) {
                // The click builds a HandleTeaserClick action around the page's own item, so the
                // caller receives the exact teaser that was tapped.
                ShowViewItemTeaser(
                    teaser = item,
                    isFragmentAware = isFragmentAware,
                    onClick = {
                        onTeaserClick(ResolverAction.HandleTeaserClick(item))
                    },
                    0.dp,
                    12.dp,
                    12.dp,
                    fillRemainingWidth = true,
                )
            }
        }

        // The dot count is read from the shared pager state, so it always matches the number of
        // pager pages, and so items.size.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            pageCount = pagerState.pageCount,
            activeColor = MaterialTheme.primary,
            inactiveColor = MaterialTheme.TV2ColorScheme.neutral200,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp)
        )
    }
}

/**
 * Renders three identical pages under the app theme to show both the pager and the indicator in
 * light and dark UI modes.
 */
@UiModeNoSystemPreviews
@Composable
private fun Preview() {
    TV2NewsTheme {
        TeaserDeckViewContent(
            items = listOf(
                teaser,
                teaser,
                teaser,
            ).toImmutableList(),
            isFragmentAware = false,
            onTeaserClick = {},
        )
    }
}

/**
 * Sample teaser used only by the preview, where the same object fills each of the three pages.
 */
private val teaser = GenericNewsTeaser(
    contentType = ContentType.ARTICLE,
    viewType = EditorialViewItemType.ImageLeftNewsTeaser,
    time = 1651751445000,
    referenceId = "a2931230b1fd78b449eaf88ac563b83aeb6cb41f",
    headline = "Minister bekymret over trivslen på Herlufsholm: - Ekstremt alvorligt",
    image = "https://images.example/editorial/teaser.jpg?t%5B%5D=cropping%3Awidth%3D1242%2Cheight%3D1242&publicKey=cms-ro&accessToken=<ACCESS_TOKEN>",
    lowImage = "https://images.example/editorial/teaser.jpg?t%5B%5D=cropping%3Awidth%3D160%2Cheight%3D160&publicKey=cms-ro&accessToken=<ACCESS_TOKEN>",
    tagLine = "This is a tagline for testing",
    tagLineColor = DynamicColor(light = "#aaaaaa", dark = "#aaaaaa"),
    label = ArticleLabel(
        name = "Herlufsholms hemmeligheder",
        backgroundColor = DynamicColor("#d21e1e", "#d21e1e"),
        textColor = DynamicColor("#000000", "#000000")
    ),
    isLive = false,
    renderStyle = null,
    fontSize = FontSize.MEDIUM,
    fontStyle = FontStyle.BOLD,
    headlineColor = DynamicColor("#323232", "#323232")
)
