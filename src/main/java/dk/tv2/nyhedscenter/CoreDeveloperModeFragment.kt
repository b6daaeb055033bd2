package dk.tv2.nyhedscenter

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.fragment.popBackStack

@AndroidEntryPoint(Fragment::class)
class CoreDeveloperModeFragment : Hilt_CoreDeveloperModeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition lives until the fragment view's lifecycle is destroyed, not merely until
        // the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Back navigation from the screen pops this fragment.
            DeveloperModeFragmentScreen(this@CoreDeveloperModeFragment::popBackStack)
        }
    }
}
