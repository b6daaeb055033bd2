/*
 * Hosts the developer settings screen in a fragment by returning a ComposeView that renders
 * SectionDeveloperScreen. The fragment passes its own popBackStack to the screen, so the screen
 * can close itself.
 */
package dk.tv2.nyhedscenter.sectionlist.developer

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
class SectionDeveloperFragment : Hilt_SectionDeveloperFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This strategy releases the composition when the view tree's lifecycle is destroyed,
            // which ties it to the fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SectionDeveloperScreen(popBackStack = this@SectionDeveloperFragment::popBackStack)
            }
        }
    }
}
