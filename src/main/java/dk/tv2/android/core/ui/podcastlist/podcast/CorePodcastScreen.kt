/*
 * Builds the podcast detail screen: a header with cover, title and HTML-derived description, an
 * episode count, and one row per episode whose playing state is synced with the currently playing
 * episode. CorePodcastScreen collects the screen state and UI mode and wires them to activity-wide
 * navigation and bridge view models. Toolbar back and episode clicks go through state.onEvent and
 * come back as state.event, which PodcastScreenEventHandler dispatches once and then acknowledges.
 * Play-button clicks skip that loop and go straight to the bridge. When episodes first appear, the
 * list scrolls once to the episode header.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeType
import dk.tv2.android.core.editorial.ui.podcastlist.composables.PodcastEpisodeView
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel

/**
 * The three defaults that take an explicit owner are resolved against the hosting activity, so
 * every screen in the same activity shares those instances. The screen's own view model comes from
 * hiltViewModelScoped instead. findActivity's result is cast to ViewModelStoreOwner, so a host
 * that is not one fails with a ClassCastException.
 */
@Composable
fun CorePodcastScreen(
    viewModel: CorePodcastViewModel = hiltViewModelScoped(),
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    podcastBridgeViewModel: CorePodcastBridgeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()

    // System back goes straight to the navigation view model. The toolbar back arrow instead goes
    // through state.onEvent and PodcastScreenEventHandler, yet ends in the same
    // PodcastNavigateBack event.
    BackHandler {
        coreNavigationViewModel.onEvent(CoreNavigationState.PodcastNavigateBack)
    }

    TV2AppTheme(state.appEnvironment.appIdentifier, uiMode) {
        PodcastScreenContent(
            state = state,
            onMainAction = {
                podcastBridgeViewModel.onPodcastEpisodeAction(it)
            },
        )
        // It is placed inside the theme after the content, so it lives in the same composition as
        // the screen and stops when the screen leaves.
        PodcastScreenEventHandler(
            event = state.event,
            onEventHandled = state.onEventHandled,
            onNavigateBack = {
                coreNavigationViewModel.onEvent(CoreNavigationState.PodcastNavigateBack)
            },
            onOpenPodcastEpisode = {
                podcastBridgeViewModel.onClickPodcastEpisodeItem(it)
            },
        )
    }
}

@Composable
private fun PodcastScreenEventHandler(
    event: CorePodcastState.Event?,
    onEventHandled: () -> Unit,
    onNavigateBack: () -> Unit,
    onOpenPodcastEpisode: (PodcastEpisode) -> Unit,
) {
    // With no pending event, the function returns before LaunchedEffect is called, so no effect is
    // kept in the composition.
    event ?: return

    // The effect is keyed on the event, so it reruns only when the event changes by equality.
    // onEventHandled is called after dispatch so the state can drop the event. While an equal
    // event stays in state, it is not dispatched twice.
    LaunchedEffect(event) {
        when (event) {
            CorePodcastState.NavigateBack -> onNavigateBack()
            is CorePodcastState.OpenEpisode -> onOpenPodcastEpisode(event.podcastEpisode)
        }
        onEventHandled()
    }
}

@Composable
private fun PodcastScreenContent(
    state: CorePodcastState,
    onMainAction: (action: CorePodcastEpisodeAction) -> Unit,
) {
    // The flag is set during composition and is never set back to false here. As a remembered
    // state it is reset only when this composable leaves the composition and is created again.
    var shouldScrollToItems by remember { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()

    // A null podcast or null episode list gives an empty list. In that case the header reads a
    // count of 0 and no scroll is triggered.
    val episodes = state.podcast?.episodes.orEmpty()
    if (episodes.isNotEmpty()) {
        shouldScrollToItems = true
    }

    // The Scaffold padding is applied on the start, top and end sides only. Bottom is forced to 0,
    // so the list can run to the screen edge, and the 96dp content padding below lets the last
    // episode scroll clear of it.
    Scaffold(
        topBar = {
            CenterTitleAppToolBar(
                title = state.title,
                backgroundColor = MaterialTheme.TV2ColorScheme.elevationsBackground,
                backNavigation = {
                    state.onEvent(CorePodcastState.NavigateBack)
                },
            )
        },
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = 0.dp,
                ),
            color = MaterialTheme.TV2ColorScheme.elevationsBackground,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 96.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Item order matters: index 0 is this details block, index 1 is the episode-count
                // header, and episodes start at index 2. The scroll to index 1 at the end depends
                // on this order.
                item {
                    PodcastDetails(
                        title = state.title,
                        description = state.description,
                        imageUrl = state.imageUrl,
                    )
                }
                item {
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 4.dp),
                        text = stringResource(R.string.podcast_episoder, episodes.size),
                        color = MaterialTheme.TV2ColorScheme.neutral600,
                        fontSize = FontSizes.xxSmall,
                        fontFamily = tv2Medium,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Rows are indexed by position with no key, so item identity follows list order
                // rather than referenceId.
                items(episodes.size) { index ->
                    val changedPlayingState = state.currentEpisode.referenceId == episodes[index].referenceId
                    // Only the row whose referenceId matches state.currentEpisode takes that
                    // episode's playingState. For example, with episodes A, B and C and a current
                    // episode B that is PLAYING, row B shows PLAYING while A and C keep their own
                    // stored state. state.currentEpisode is read without a null check.
                    val updatedPlayingState =
                        if (changedPlayingState) state.currentEpisode.playingState else episodes[index].playingState
                    // The copy with the synced state is what both click callbacks receive, so
                    // consumers see the displayed playing state, not the stale one from the list.
                    val updatedEpisode = episodes[index].copy(
                        playingState = updatedPlayingState,
                    )
                    PodcastEpisodeView(
                        type = PodcastEpisodeType.Podcast,
                        episode = updatedEpisode,
                        onEpisodeClick = {
                            state.onEvent(CorePodcastState.OpenEpisode(updatedEpisode))
                        },
                        onPlayButtonClick = {
                            onMainAction(CorePodcastEpisodeAction.OnPlayButtonClick(updatedEpisode))
                        },
                    )
                }
            }
        }
    }

    // Keyed on the flag, the effect runs at first composition (doing nothing while false) and once
    // more when the flag turns true. After that the key no longer changes, so later recompositions
    // and episode updates do not scroll the list again.
    LaunchedEffect(shouldScrollToItems) {
        if (shouldScrollToItems) {
            // Index 1 scrolls to display the "episodes" header
            lazyListState.animateScrollToItem(1)
        }
    }
}

@Composable
private fun PodcastDetails(
    title: String,
    description: String,
    imageUrl: String,
) {
    Column {
        // The image and title sit side by side, centred vertically with 16dp between them. The
        // description spans the full width beneath them after a 24dp gap.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            PodcastDetailsImage(imageUrl)
            PodcastDetailsTitle(title)
        }
        Spacer(modifier = Modifier.height(24.dp))
        PodcastDetailsDescription(description = description)
    }
}

@Composable
private fun PodcastDetailsImage(imageUrl: String) {
    // While loading, a transparent placeholder is shown, and a failed load falls back to the
    // square placeholder image. FillBounds stretches the image to 96dp by 96dp without keeping its
    // aspect ratio.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .error(FallbackImage.PLACEHOLDER_SQUARE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = "Podcast cover",
        modifier = Modifier.size(96.dp),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
private fun PodcastDetailsTitle(title: String) {
    // Long titles are cut to three lines and end with an ellipsis.
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontSize = FontSizes.medium,
            fontFamily = tv2Bold,
        ),
    )
}

@Composable
private fun PodcastDetailsDescription(description: String) {
    // The HTML is parsed into styled text and then turned into a plain String, so tags and links
    // are dropped and only the text and line breaks remain. Compact mode separates block elements
    // with single newlines. Parsing runs on every recomposition of this function.
    val parsedDescription = HtmlCompat.fromHtml(
        description,
        HtmlCompat.FROM_HTML_MODE_COMPACT,
    ).toString()
    Text(
        text = parsedDescription,
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontSize = FontSizes.xSmall,
            fontFamily = tv2Regular,
            lineHeight = getHeadlineLineHeight(FontSize.XXSMALL),
        ),
    )
}

@Composable
private fun PodcastEpisodeViewPreview() {
    TV2NewsTheme {
        Surface {
            // The episode is built from positional arguments, so their order must match the
            // PodcastEpisode constructor. Its state is PLAYING, so the row renders in its playing
            // look.
            PodcastEpisodeView(
                type = PodcastEpisodeType.Podcast,
                episode = PodcastEpisode(
                    1689642019000L,
                    "<p>Den 19. februar 2000 vinder Brødrene Olsen det danske Melodi Grand Prix med sangen ‘Smuk som et stjerneskud’. Senere på året går sangen hele vejen og vinder også Eurovision Song Contest.</p><br><p>For journalist og TV-vært Mette Lund bliver den 19. februar en dato, hun aldrig glemmer. Den 29-årige sportsvært bliver hyret ind som vært på showet, selvom hun aldrig har stået på en scene før. Opgaven ændrer Mettes arbejdsliv.</p><br><p>I dagens sommerafsnit fortæller hun om følelsen af at blive kastet ud på dybt vand for rullende kameraer.</p><p>&nbsp;</p><p>Medvirkende: Mette Lund</p><p>Vært: Anders Holm</p><p>Produceret af Podads for TV 2</p><p>Lyddesign: Jonas Berg</p><p>Tilrettelæggere: Line Krog og Sofie Dahl</p><p>Redaktør: Sofie Dahl</p><br /><hr><p style='color:grey; font-size:0.75em;'> Hosted on Acast. See <a style='color:grey;' target='_blank' rel='noopener noreferrer' href='https://acast.com/privacy'>acast.com/privacy</a> for more information.</p>",
                    1754,
                    70200423,
                    "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1680072767389-d44057343c63717c42ee2190447c4457.jpeg",
                    "https://sphinx.acast.com/p/open/s/63fc70ee188c3600117f9aab/e/64a51bd70b502b0011e6468d/media.mp3",
                    PodcastEpisodePlayingState.PLAYING,
                    null,
                    "Dato - TV 2s nyhedspodcast",
                    0.0F,
                    "64a51bd70b502b0011e6468d",
                    "DATOen jeg aldrig glemmer - Mette Lund",
                    EditorialViewItemType.PodcastEpisode,
                ),
                onEpisodeClick = {},
                onPlayButtonClick = {},
            )
        }
    }
}

@Composable
private fun PodcastDetailsPreview() {
    TV2NewsTheme {
        // Short placeholder text and no Surface, so the header is shown with only the theme around
        // it.
        PodcastDetails(
            title = "Page title",
            description = "Page Description",
            imageUrl = "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1680072767389-d44057343c63717c42ee2190447c4457.jpeg",
        )
    }
}

/**
 * Stored as a composable lambda so other code in the module can render the header with longer,
 * realistic content.
 */
internal val podcastDetailsContentPreview =
    @Composable {
        PodcastDetails(
            title = "Dato: TV 2s Nyhedspodcast",
            description = "Hver dag får Peter Jensen en ny gæst i studiet. Sammen inviterer de dig med ind i de største, vigtigste og mest opsigtsvækkende nyheder – med den stemning, stil og det persongalleri, du kender fra TV2. Vi fortæller dig dagens historie, så du kan tale med, når snakken går blandt venner og familie.\u2028\u2028Dato udkommer alle hverdage klokken 05.00.",
            imageUrl = "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1688564770522-050cec310cedf200c9406f490462af5e.jpeg",
        )
    }

internal val podcastDetailsPreview =
    @Composable {
        // Wraps the shared header preview in a Surface, which gives it a themed background.
        Surface { podcastDetailsContentPreview() }
    }
