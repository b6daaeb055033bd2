/*
 * Hosts CorePodcastScreen in a ComposeView. newInstance stores the CorePodcastArgs under KEY_ARGS,
 * the key the screen's view model reads back from its SavedStateHandle, which Hilt seeds with the
 * fragment's arguments.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * One podcast's page. The screen's view model reads the CorePodcastArgs from this fragment's
 * arguments.
 */
@AndroidEntryPoint(Fragment::class)
class CorePodcastFragment : Hilt_CorePodcastFragment() {

    companion object {
        fun newInstance(args: CorePodcastArgs): CorePodcastFragment {
            val fragment = CorePodcastFragment()
            fragment.arguments = Bundle().apply { putSerializable(CorePodcastArgs.KEY_ARGS, args) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, instead of
        // ending it when the ComposeView detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            CorePodcastScreen()
        }
    }
}
