/*
 * Shows a list of dates in a RecyclerView and passes the tapped date to TvGuideViewModel. It also
 * watches that view model's video events and opens NewsVideoActivity with the video and its
 * related list.
 */
package dk.tv2.nyhedscenter.tvguide

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.adapter.date.DateAdapter
import dk.tv2.nyhedscenter.util.adapter.date.DateViewData
import dk.tv2.nyhedscenter.util.adapter.date.DateViewDataFactory
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.video.NewsVideoActivity
import dk.tv2.player.core.Video
import org.koin.android.viewmodel.ext.android.getViewModel

class TvGuideDatePickerFragment : BaseFragment() {

    private val dateAdapter = DateAdapter(dateViewDataFactory = DateViewDataFactory(), onClick = ::onDateClicked)
    /**
     * Lazy, so the Koin lookup only happens on first use, which is the observer setup in
     * onViewCreated or a date tap.
     */
    private val tvGuideViewmodel: TvGuideViewModel by lazy { getViewModel<TvGuideViewModel>() }

    companion object {
        fun newInstance() = TvGuideDatePickerFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted Pair is split into the video and its related videos.
        onResult(tvGuideViewmodel.videoLiveData) { (video, list) -> showVideoScreen(video, list) }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.tvguideDateLayout)
        // The adapter is built with the fragment, so it exists before the view does and only needs
        // attaching here.
        recyclerView.adapter = dateAdapter
    }

    private fun onDateClicked(date: DateViewData) {
        tvGuideViewmodel.updateDate(date.date)
    }

    private fun showVideoScreen(video: Video, relatedVideos: List<Video>) {
        NewsVideoActivity.start(context, video,relatedVideos)
    }

    override fun getLayoutId(): Int = R.layout.fragment_datepicker_tvguide
}
