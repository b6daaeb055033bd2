/*
 * Hosts the Compose My Page screen in a fragment. newInstance stores a serializable args object in
 * the argument bundle. The args getter reads it back on every access, and setContent uses it to
 * pass the app identifier and version text to CoreMyPageScreen. A fragment created without
 * newInstance has no arguments, so requireArguments throws on first access.
 */
package dk.tv2.android.core.ui.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CoreMyPageFragment : Hilt_CoreMyPageFragment() {

    /**
     * The view is a bare ComposeView made from the fragment's context; inflater and container are
     * not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, not the fragment's, so a
            // fragment kept on the back stack does not hold a composition for a destroyed view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoreMyPageScreen(
                    appIdentifier = args.appIdentifier,
                    versionName = args.versionNameAndBuildNumber,
                )
            }
        }

    /**
     * The cast throws if the stored value is not CoreMyPageFragmentArgs.
     */
    private val args
        get() = requireArguments().getSerializable(KEY_ARGS) as CoreMyPageFragmentArgs

    companion object {
        private const val KEY_ARGS = "key.args"

        /**
         * The only way shown here of creating the fragment with the arguments that args expects.
         */
        fun newInstance(args: CoreMyPageFragmentArgs): CoreMyPageFragment =
            CoreMyPageFragment().apply { arguments = bundleOf(KEY_ARGS to args) }
    }
}
