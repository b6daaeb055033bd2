/*
 * Hosts the article screen in a fragment. newInstance stores a CoreArticleArgs in the argument
 * bundle, and onCreateView reads it back into a ComposeView. That view's content themes the screen
 * and wires its callbacks to activity-scoped view models for UI mode, podcasts, bookmarks and
 * navigation. Because those view models belong to the activity, every article fragment in it
 * shares them and their state.
 */
package dk.tv2.android.core.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.resources.uimode.isAppInDarkTheme
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.ui.article.CoreArticleScreen
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel

/**
 * The article reader: the article (or live blog) of [CoreArticleArgs] with its top bar (back, read
 * aloud, share, bookmark). Bookmarking, podcasts and navigation go through the activity's view
 * models.
 */
@AndroidEntryPoint(Fragment::class)
class CoreArticleFragment : Hilt_CoreArticleFragment() {

    companion object {
        private const val KEY_ARGS = "key.args"

        /**
         * Use this instead of the constructor: the args survive fragment recreation only through
         * the arguments bundle.
         */
        fun newInstance(args: CoreArticleArgs): CoreArticleFragment {
            val fragment = CoreArticleFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_ARGS, args) }
            return fragment
        }

        /**
         * requireArguments throws when the fragment has no arguments; a bundle without the key
         * falls back to default args, whose id is empty.
         */
        private fun getArgs(fragment: CoreArticleFragment) =
            fragment.requireArguments().getSerializable(KEY_ARGS) as CoreArticleArgs? ?: CoreArticleArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, rather than
        // when the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Args are read once per view creation, outside setContent, so recomposition doesn't read
        // the bundle again.
        val args = getArgs(this@CoreArticleFragment)
        setContent {
            // Back goes through the activity's dispatcher, so any registered back callbacks run
            // just as they do for the system back.
            CoreArticleFragmentContent(
                args = args,
                onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }
    }
}

/**
 * Each view model defaults to the activity as its owner, so state such as the current podcast
 * episode is shared with the rest of the activity.
 */
@Composable
private fun CoreArticleFragmentContent(
    args: CoreArticleArgs,
    onBack: () -> Unit,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    podcastBridgeViewModel: CorePodcastBridgeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    bookmarkBridgeViewModel: CoreBookmarkBridgeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    // Plain collectAsState keeps collecting while the fragment is stopped, as long as the
    // composition exists.
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    val isLoggedIn by uiModeViewModel.isLoggedIn.collectAsState()
    val podcastState by podcastBridgeViewModel.state.collectAsState()

    // The theme follows the args' app identifier and the UI mode; the dark-theme flag passed below
    // also depends on whether the user is logged in.
    TV2AppTheme(appIdentifier = args.appIdentifier, uiMode = uiMode) {
        CoreArticleScreen(
            articleId = args.id,
            pinnedViewId = args.pinnedViewId,
            navigationSource = args.navigationSource,
            contentType = args.contentType,
            // Dark mode is for signed-in users, so embeds stay light for the others.
            isDarkModeDisabled = !isLoggedIn,
            currentEpisode = podcastState.currentEpisode,
            isBookmarkEnabled = true,
            isShareEnabled = true,
            isAppInDarkTheme = uiMode.isAppInDarkTheme(isLoggedIn),
            onBack = onBack,
            onPodcastEpisodePlayButtonClick = { episode: PodcastEpisode ->
                podcastBridgeViewModel.onPodcastEpisodeAction(CorePodcastEpisodeAction.OnPlayButtonClick(episode))
            },
            onPodcastEpisodeTitleClick = { episode: PodcastEpisode ->
                coreNavigationViewModel.onEvent(CoreNavigationState.ArticlePodcastEpisodeTitleClick(episode))
            },
            onBookmark = { isBookmarked, content -> bookmarkBridgeViewModel.onBookmark(args.id, isBookmarked, content) },
            onBookmarkIconGloballyPositioned = bookmarkBridgeViewModel::onBookmarkIconGloballyPositioned,
            setCurrentArticleUuid = { uuid -> coreNavigationViewModel.onEvent(CoreNavigationState.SetCurrentArticleUuid(uuid)) },
        )
    }
}
