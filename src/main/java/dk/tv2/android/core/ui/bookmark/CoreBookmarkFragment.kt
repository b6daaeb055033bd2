/*
 * Hosts the bookmarks composable in a fragment whose arguments carry a CoreBookmarkArgs.
 * newInstance writes them, and onCreateView reads the app identifier back for the theme.
 */
package dk.tv2.android.core.ui.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The bookmarks screen ("Gemt"): the saved articles, unread first.
 */
@AndroidEntryPoint(Fragment::class)
class CoreBookmarkFragment : Hilt_CoreBookmarkFragment() {

    companion object {
        private const val KEY_ARGS = "key.args"

        fun newInstance(args: CoreBookmarkArgs): CoreBookmarkFragment {
            val fragment = CoreBookmarkFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_ARGS, args) }
            return fragment
        }

        /**
         * Throws if the fragment has no arguments Bundle at all. A Bundle without the key falls
         * back to default args with the news app identifier.
         */
        private fun getArgs(fragment: CoreBookmarkFragment) =
            fragment.requireArguments().getSerializable(KEY_ARGS) as CoreBookmarkArgs? ?: CoreBookmarkArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view merely detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            CoreBookmarkScreen(appIdentifier = getArgs(this@CoreBookmarkFragment).appIdentifier)
        }
    }
}
