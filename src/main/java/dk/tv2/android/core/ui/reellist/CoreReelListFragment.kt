/*
 * Shows CoreReelListScreen in a ComposeView, built from the CoreReelListArgs that newInstance puts
 * in the fragment's arguments and onCreateView reads back. Back navigation from the screen pops
 * this fragment.
 */
package dk.tv2.android.core.ui.reellist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.fragment.popBackStack

/**
 * The vertical reel feed, full screen.
 */
@AndroidEntryPoint(Fragment::class)
class CoreReelListFragment : Hilt_CoreReelListFragment() {

    companion object {
        private const val KEY_ARGS = "key.args"

        fun newInstance(args: CoreReelListArgs): CoreReelListFragment {
            val fragment = CoreReelListFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_ARGS, args) }
            return fragment
        }

        /**
         * This getSerializable overload is deprecated from API 33 in favour of the typed one. The
         * cast throws if the arguments hold no CoreReelListArgs under KEY_ARGS.
         */
        @Suppress("DEPRECATION")
        private fun getArgs(fragment: CoreReelListFragment) =
            fragment.requireArguments().getSerializable(KEY_ARGS) as CoreReelListArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val args = getArgs(this@CoreReelListFragment)
        setContent {
            // An explicit reelId wins over the video's id. With neither, reelId is null, which the
            // args class describes as starting from the feed's first page.
            CoreReelListScreen(
                appIdentifier = args.appIdentifier,
                navigationSource = args.navigationSource,
                popBackStack = { popBackStack() },
                reelId = args.reelId ?: args.coreVideo?.videoId,
                reel = args.coreVideo,
            )
        }
    }
}
