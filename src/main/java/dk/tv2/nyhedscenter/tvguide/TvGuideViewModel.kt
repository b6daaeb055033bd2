/*
 * Holds the TV-guide screen state: the selected date as a formatted string, the EPG events for a
 * date and channel, and video-open events. Every update uses postValue, so callers may be on any
 * thread. updateEpg runs the repository call on the IO dispatcher and keeps only the newest
 * request.
 */
package dk.tv2.nyhedscenter.tvguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.extensions.toFullNumberDate
import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import dk.tv2.nyhedscenter.util.livedata.SingleLiveData
import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.ovp.OvpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class TvGuideViewModel(private val epgRepository: EpgRepository) : ViewModel() {

    /**
     * Starts at today's date, using the same toFullNumberDate format as updateDate.
     */
    private val _tvguideDate = MutableLiveData(LocalDate.now().toFullNumberDate())
    val tvguideDate: LiveData<String> = _tvguideDate

    private val _epgEvent = MutableLiveData<List<EpgEvent>>()
    val epgEvent: LiveData<List<EpgEvent>> = _epgEvent

    private val _videoLiveData = SingleLiveData<Pair<Video, List<Video>>>()
    val videoLiveData: SingleLiveData<Pair<Video, List<Video>>> = _videoLiveData

    private var epgJob: Job? = null

    fun updateDate(date: LocalDate) {
        _tvguideDate.postValue(date.toFullNumberDate())
    }

    fun updateEpg(date: String, channelId: String) {
        // Cancelling first stops a slow earlier request from overwriting the result for a newer
        // date or channel.
        epgJob?.cancel()
        epgJob = GlobalScope.launch(Dispatchers.IO) {
            val epgItems = epgRepository.getEpgItems(date, channelId)
            // The job may have been cancelled while getEpgItems ran, and in that case its result
            // is dropped.
            if (isActive) {
                _epgEvent.postValue(epgItems)
            }
        }
    }

    fun onProgramClicked(channelIdent: String) {
        // The ident is uppercased before building the request, so "news" becomes "NEWS". The
        // related-video list is always empty here.
        val ident = channelIdent.uppercase()
        val request: Request = OvpRequest(ident)
        val video = Video(request)
        _videoLiveData.postValue(Pair(video, emptyList()))
    }
}
