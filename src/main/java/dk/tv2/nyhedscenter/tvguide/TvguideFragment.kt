/*
 * Shows a TV guide list for one fixed channel, driven by a view model shared with the parent
 * fragment. On creation it observes the view model's date and its event list. Each date triggers
 * updateEpg for the channel id, and each event list is pushed into the adapter. The adapter is
 * built through Koin with a click callback and a scroll callback, so it can report a tapped
 * program and ask the list to jump to a position.
 */
package dk.tv2.nyhedscenter.tvguide

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import dk.tv2.nyhedscenter.util.android.BaseFragment
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class TvguideFragment : BaseFragment() {

    companion object {

        private const val TV2NEWS_CHANNEL_ID = "133"

        fun newInstance() = TvguideFragment()
    }

    // Shared with the parent fragment
    val tvguideViewModel: TvGuideViewModel by sharedViewModel(null, { parentFragment!! })

    /**
     * Lazy, so the callback properties declared below are already initialized by the time they are
     * passed to Koin as parameters.
     */
    private val epgAdapter: EpgAdapter by lazy { getKoin().get<EpgAdapter>(EpgAdapter::class, null) { parametersOf(onProgramClicked, scrollViewToCurrentPosition) } }

    val onProgramClicked: (EpgEvent) -> Unit = { epgEvent : EpgEvent ->
        tvguideViewModel.onProgramClicked("TV2NEWS")
    }

    /**
     * The scroll is posted 20 ms later on a Handler rather than run at once; requireView throws if
     * the view is gone when it fires.
     */
    val scrollViewToCurrentPosition: (Int) -> Unit = { currentPosition : Int ->
        Handler().postDelayed(Runnable {
            (requireView().findViewById<RecyclerView>(R.id.tvGuideRecyclerView).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(currentPosition, 0)
        }, 20)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each new date reloads events for the fixed channel, and each emitted event list replaces
        // the adapter's items.
        onResult(tvguideViewModel.tvguideDate, ::loadEgp)
        onResult(tvguideViewModel.epgEvent, ::showEpgSport)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.tvGuideRecyclerView).adapter = epgAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout }
        requireView().findViewById<RecyclerView>(R.id.tvGuideRecyclerView).layoutManager = linearLayoutManager
    }

    private fun loadEgp(date: String) {
        tvguideViewModel.updateEpg(date, TV2NEWS_CHANNEL_ID)
    }

    private fun showEpgSport(epgItems : List<EpgEvent>) {
        epgAdapter.updateEpgItems(epgItems)
    }

    override fun getLayoutId() = R.layout.fragment_tvguide
}
