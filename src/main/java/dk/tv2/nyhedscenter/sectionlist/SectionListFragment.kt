/*
 * Hosts the Compose section list screen in a fragment and reports a screen-view analytic whenever
 * the fragment resumes.
 */
package dk.tv2.nyhedscenter.sectionlist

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
class SectionListFragment : Hilt_SectionListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing on view-tree destruction ties the composition to the fragment's view
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SectionListScreen()
            }
        }
    }

    /**
     * Because this posts in onResume, it fires on every return to the fragment, and nothing is
     * posted while Analytics.shared is null.
     */
    override fun onResume() {
        super.onResume()
        Analytics.shared?.post(Analytic.newsSectionListScreen)
    }
}
