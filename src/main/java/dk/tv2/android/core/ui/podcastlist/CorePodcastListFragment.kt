/*
 * Hosts the podcast list screen in a fragment. newInstance stores the arguments as a serializable
 * entry in the bundle, and onCreateView reads them back to pass the app identifier to the Compose
 * screen. Each resume posts a podcasts-screen analytics event.
 */
package dk.tv2.android.core.ui.podcastlist

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import dagger.hilt.android.AndroidEntryPoint

import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic

@AndroidEntryPoint(Fragment::class)
class CorePodcastListFragment : Hilt_CorePodcastListFragment() {

    companion object {
        private const val KEY_ARGS = "key.args"

        fun newInstance(args: CorePodcastListArgs): CorePodcastListFragment {
            val fragment = CorePodcastListFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_ARGS, args) }
            return fragment
        }

        /**
         * Throws if the fragment has no arguments bundle. If the entry is missing, the result is
         * null and the default args are used instead.
         */
        private fun getArgs(fragment: CorePodcastListFragment) =
            fragment.requireArguments().getSerializable(KEY_ARGS) as CorePodcastListArgs? ?: CorePodcastListArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view's lifecycle, so it is disposed when the fragment's view
        // is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            CorePodcastListScreen(appIdentifier = getArgs(this@CorePodcastListFragment).appIdentifier)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when there is no shared Analytics. This runs on every resume, so returning to
        // the screen posts the event again.
        Analytics.shared?.post(Analytic.podcastsScreen)
    }
}
