/*
 * Hosts the section screen as a Compose UI inside a Hilt-injected fragment. Its launch arguments
 * travel through the fragment's arguments Bundle as one Serializable object under KEY_ARGS, which
 * newInstance writes and getArgs reads back while the screen is being composed.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SectionFragment : Hilt_SectionFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition ends when that
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The view model scope is keyed on the deep link, so a different deepLink yields a
                // separate SectionViewModel.
                val sectionViewModel: SectionViewModel = hiltViewModelScoped(key = getArgs().deepLink)
                SectionScreen(sectionViewModel)
            }
        }
    }

    companion object {

        private const val KEY_ARGS = "key.args"

        /**
         * requireArguments still throws if no Bundle was set; only a missing KEY_ARGS entry falls
         * back to default args.
         */
        private fun SectionFragment.getArgs(): SectionFragmentArgs =
            (requireArguments().getSerializable(KEY_ARGS) as SectionFragmentArgs?)
                ?: SectionFragmentArgs()

        fun newInstance(args: SectionFragmentArgs): SectionFragment = SectionFragment().apply {
            arguments = bundleOf(KEY_ARGS to args)
        }
    }
}
