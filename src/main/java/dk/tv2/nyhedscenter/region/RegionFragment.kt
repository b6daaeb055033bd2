/*
 * Shows a Compose region screen inside a fragment. It passes the screen a home-navigation flag
 * read from the fragment's arguments and a callback that pops the back stack; newInstance puts the
 * arguments bundle in place for the args getter to read.
 */
package dk.tv2.nyhedscenter.region

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.fragment.popBackStack

@AndroidEntryPoint(Fragment::class)
class RegionFragment : Hilt_RegionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RegionScreen(
                    args.shouldNavigateToHome,
                    this@RegionFragment::popBackStack,
                )
            }
        }
    }

    /**
     * This is read again on every access. requireArguments throws if no bundle was set, while a
     * bundle without the key gives shouldNavigateToHome = false.
     */
    private val args
        get() = requireArguments().getSerializable(KEY_ARGS) as RegionFragmentArgs?
            ?: RegionFragmentArgs(shouldNavigateToHome = false)

    companion object {

        private const val KEY_ARGS = "key.args"

        fun newInstance(args: RegionFragmentArgs): RegionFragment {
            return RegionFragment().apply {
                arguments = bundleOf(
                    KEY_ARGS to args,
                )
            }
        }
    }
}
