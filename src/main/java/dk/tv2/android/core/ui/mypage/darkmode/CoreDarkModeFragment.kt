package dk.tv2.android.core.ui.mypage.darkmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.fragment.popBackStack

@AndroidEntryPoint(Fragment::class)
class CoreDarkModeFragment : Hilt_CoreDarkModeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoreDarkModeScreen(onNavigateBack = this@CoreDarkModeFragment::popBackStack)
            }
        }
}
