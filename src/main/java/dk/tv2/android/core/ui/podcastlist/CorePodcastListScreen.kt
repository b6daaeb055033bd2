/*
 * Renders the podcast list screen: a top bar, a horizontally scrolling row of podcast covers, and
 * a vertical list of the latest episodes. The entry composable collects state from view models
 * scoped to the activity and passes the list state into a stateless content composable. List
 * actions go to the list view model, and play-button actions go to the bridge view model.
 * Navigation events from the list view model either open an episode through the bridge or become a
 * podcast navigation event. Whenever the bridge's current episode changes, it is pushed back into
 * the list view model, and the content shows that episode's playing state on the matching row.
 */
package dk.tv2.android.core.ui.podcastlist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.flow.observeWithLifecycle
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeType
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeView
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel
import kotlin.collections.emptyList

/**
 * Each default view model is resolved with hiltViewModel against the activity found from
 * LocalContext, so screens in the same activity share one instance instead of getting one per
 * navigation entry. The cast throws if that activity is not a ViewModelStoreOwner.
 */
@Composable
fun CorePodcastListScreen(
    appIdentifier: AppIdentifier,
    modifier: Modifier = Modifier,
    podcastListViewModel: CorePodcastListViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    podcastBridgeViewModel: CorePodcastBridgeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
) {
    // Each collectAsState read recomposes this screen whenever the matching flow emits a new
    // value.
    val podcastListState by podcastListViewModel.state.collectAsState()
    val stateBridge by podcastBridgeViewModel.state.collectAsState()
    val uiTheme by uiModeViewModel.uiMode.collectAsState()

    // While this composable is in composition, system back is intercepted and sent to the
    // navigation view model as NavigateToHome, replacing the default back behaviour.
    BackHandler {
        coreNavigationViewModel.onEvent(CoreNavigationState.NavigateToHome)
    }

    // The theme is picked per app identifier and follows the ui mode emitted by the ui mode view
    // model, so a mode change re-themes the whole screen.
    TV2AppTheme(
        appIdentifier = appIdentifier,
        uiMode = uiTheme
    ) {
        // The scaffold padding is applied by hand with bottom forced to 0 dp, so the list runs to
        // the bottom edge. Start and end use the current layout direction so right-to-left layouts
        // get the correct sides. The caller's modifier lands on the Surface, not the Scaffold.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.top_bar_title_podcasts),
                    backgroundColor = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
                )
            }
        ) { paddingValues ->
            Surface(
                modifier = modifier
                    .fillMaxSize()
                    .padding(
                        start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                        top = paddingValues.calculateTopPadding(),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = 0.dp
                    ),
                color = MaterialTheme.TV2ColorScheme.elevationsBackground
            ) {
                // Method references send each action straight to the owning view model, so the
                // content composable holds no view model and can be previewed with plain lambdas.
                CorePodcastListScreenContent(
                    state = podcastListState,
                    onPodcastListAction = podcastListViewModel::onAction,
                    onPodcastEpisodeAction = podcastBridgeViewModel::onPodcastEpisodeAction
                )
            }
        }
    }


    // OpenEpisode hands the episode to the bridge view model. OpenPodcast becomes a navigation
    // event carrying the podcast.
    podcastListViewModel.navEvent.observeWithLifecycle {
        when (it) {
            is CorePodcastListNavEvent.OpenEpisode -> podcastBridgeViewModel.onClickPodcastEpisodeItem(
                it.podcastEpisode
            )

            is CorePodcastListNavEvent.OpenPodcast -> coreNavigationViewModel.onEvent(
                CoreNavigationState.PodcastListNavigateToPodcast(it.podcast)
            )
        }
    }

    // The effect is keyed on currentEpisode, so it also runs on first composition and restarts
    // each time the bridge reports a different episode, keeping the list view model in step.
    LaunchedEffect(stateBridge.currentEpisode) {
        podcastListViewModel.onCurrentEpisodeUpdate(stateBridge.currentEpisode)
    }
}

/**
 * Stateless: it renders only from the given state and reports clicks through the two callbacks.
 */
@Composable
private fun CorePodcastListScreenContent(
    state: CorePodcastListState,
    onPodcastListAction: (CorePodcastListAction) -> Unit,
    onPodcastEpisodeAction: (CorePodcastEpisodeAction) -> Unit
) {
    // The 12 dp spacing applies between lazy items, and the bottom content padding keeps the last
    // episode off the screen edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The podcast row and the latest-episodes header share one lazy item, so they scroll
        // together and no 12 dp gap is inserted between them.
        item {
            PodcastsDisplay(
                podcasts = state.podcasts,
                onPodcastCoverClick = { onPodcastListAction(CorePodcastListAction.OnPodcastCoverClick(it)) }
            )
            LatestPodcastEpisodeHeader()
        }

        // Rows are built by index over latestPodcastEpisodes. For example, if
        // currentEpisode.referenceId matches the episode at index 2, that row takes
        // currentEpisode's playingState, while every other row keeps its own.
        items(state.latestPodcastEpisodes.size) { index ->
            val podcastEpisode = if (state.currentEpisode.referenceId == state.latestPodcastEpisodes[index].referenceId) {
                state.latestPodcastEpisodes[index].copy(playingState = state.currentEpisode.playingState)
            } else {
                state.latestPodcastEpisodes[index].copy(playingState = state.latestPodcastEpisodes[index].playingState)
            }

            // Both callbacks capture the merged episode, so clicks carry the playing state that is
            // shown on screen. A row click goes to the list view model, and a play click goes to
            // the bridge view model.
            PodcastEpisodeView(
                type= PodcastEpisodeType.Latest,
                episode = podcastEpisode,
                onEpisodeClick = {onPodcastListAction(CorePodcastListAction.OnPodcastEpisodeClick(podcastEpisode)) },
                onPlayButtonClick = { onPodcastEpisodeAction(CorePodcastEpisodeAction.OnPlayButtonClick(podcastEpisode)) }
            )
        }
    }
}

/**
 * Shows the section title above a horizontally scrollable row of covers in list order. An empty
 * list leaves only the title and an empty row.
 */
@Composable
private fun PodcastsDisplay(
    podcasts: List<Podcast>,
    onPodcastCoverClick: (Podcast) -> Unit
) {
    Column {
        Text(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.tv_2_podcasts),
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontSize = FontSizes.xxSmall,
            fontFamily = tv2Medium,
        )
        // The remembered scroll state keeps the row's scroll position across recompositions.
        val scroll = rememberScrollState()
        // Because horizontalScroll comes before padding, the 12 dp horizontal padding sits inside
        // the scrolling content and moves with it.
        Row(
            modifier = Modifier
                .horizontalScroll(scroll)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            podcasts.forEach {
                PodcastCover(
                    podcast = it,
                    onClick = { onPodcastCoverClick(it) }
                )
            }
        }
    }
}

/**
 * Draws a 120 dp square clickable cover. FillBounds stretches the image to the square without
 * keeping its aspect ratio.
 */
@Composable
private fun PodcastCover(
    podcast: Podcast,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // While loading, a transparent placeholder is shown, and a square fallback image replaces the
    // cover if the request for imageURL fails.
    AsyncImage(
        modifier = Modifier
            .size(120.dp)
            .clickable(onClick = onClick),
        contentDescription = "Podcast cover",
        contentScale = ContentScale.FillBounds,
        model = ImageRequest.Builder(
            context = context
        )
            .data(podcast.imageURL)
            .error(FallbackImage.PLACEHOLDER_SQUARE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build()
    )
}

/**
 * Section header shown above the episode rows, with the same text style as the podcasts title.
 */
@Composable
private fun LatestPodcastEpisodeHeader() {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        text = stringResource(id = R.string.podcast_latest_episodes),
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
        fontSize = FontSizes.xxSmall,
        fontFamily = tv2Medium,
    )
}

/**
 * With a default CorePodcastListState, the preview shows whatever that state's defaults hold, with
 * no-op actions.
 */
@Preview
@Composable
private fun CompletedPreview() {
    TV2NewsTheme {
        CorePodcastListScreenContent(
            state = CorePodcastListState(),
            onPodcastListAction = {},
            onPodcastEpisodeAction = {}
        )
    }
}

/**
 * Previews one Latest episode row in light and dark mode, with the sample episode set to PLAYING.
 */
@PreviewLightDark
@Composable
private fun PodcastEpisodePreview() {
    // The arguments are positional, so their order must match the PodcastEpisode constructor.
    val podcastEpisode = PodcastEpisode(
        1689642019000L,
        "<p>Den 19. februar 2000 vinder Br\u00f8drene Olsen det danske Melodi Grand Prix med sangen \u2018Smuk som et stjerneskud\u2019. Senere p\u00e5 \u00e5ret g\u00e5r sangen hele vejen og vinder ogs\u00e5 Eurovision Song Contest.</p><br><p>For journalist og TV-v\u00e6rt Mette Holm bliver den 19. februar en dato, hun aldrig glemmer. Den 29-\u00e5rige sportsv\u00e6rt bliver hyret ind som v\u00e6rt p\u00e5 showet, selvom hun aldrig har st\u00e5et p\u00e5 en scene f\u00f8r. Opgaven \u00e6ndrer Mettes arbejdsliv.</p><br><p>I dagens sommerafsnit fort\u00e6ller hun om f\u00f8lelsen af at blive kastet ud p\u00e5 dybt vand for rullende kameraer.</p><p>&nbsp;</p><p>Medvirkende: Mette Holm</p><p>V\u00e6rt: Anders Lund</p><p>Produceret af Podads for TV 2</p><p>Lyddesign: Jonas Berg</p><p>Tilrettel\u00e6ggere: Sofie Kj\u00e6r og Line Dahl</p><p>Redakt\u00f8r: Line Dahl</p><br /><hr><p style='color:grey; font-size:0.75em;'> Hosted on Acast. See <a style='color:grey;' target='_blank' rel='noopener noreferrer' href='https://acast.com/privacy'>acast.com/privacy</a> for more information.</p>",
        1754,
        70200423,
        "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1680072767389-d44057343c63717c42ee2190447c4457.jpeg",
        "https://sphinx.acast.com/p/open/s/63fc70ee188c3600117f9aab/e/64a51bd70b502b0011e6468d/media.mp3",
        PodcastEpisodePlayingState.PLAYING,
        null,
        "Dato - TV 2s nyhedspodcast",
        2.3F,
        "64a51bd70b502b0011e6468d",
        "DATOen jeg aldrig glemmer - Mette Holm",
        EditorialViewItemType.PodcastEpisode
    )
    TV2NewsTheme {
        Surface {
            PodcastEpisodeView(
                type = PodcastEpisodeType.Latest,
                episode = podcastEpisode,
                onEpisodeClick = {},
                onPlayButtonClick = {},
            )
        }
    }
}

/**
 * Previews the cover row with two identical sample podcasts, enough to show the spacing between
 * covers.
 */
@PreviewLightDark
@Composable
private fun PodcastsDisplayPreview() {
    val podcasts = listOf(
        Podcast("title", "description", "imageURL", "", EditorialViewItemType.Podcast, emptyList()),
        Podcast("title", "description", "imageURL", "", EditorialViewItemType.Podcast, emptyList())
    )
    TV2NewsTheme {
        Surface {
            PodcastsDisplay(
                podcasts = podcasts,
                onPodcastCoverClick = {}
            )
        }
    }
}

/**
 * Previews a single cover with a no-op click handler.
 */
@PreviewLightDark
@Composable
private fun PodcastCoverPreview() {
    val podcast = Podcast("title", "description", "imageURL", "", EditorialViewItemType.Podcast, emptyList())
    val onClick = {}
    TV2NewsTheme {
        Surface {
            PodcastCover(
                podcast = podcast,
                onClick = onClick
            )
        }
    }
}
