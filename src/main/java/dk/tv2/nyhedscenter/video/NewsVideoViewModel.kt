/*
 * Turns a successful login into a retry signal for NewsVideoActivity; postValue lets
 * onLoginSuccess run off the main thread.
 */
package dk.tv2.nyhedscenter.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dk.tv2.nyhedscenter.util.livedata.SingleLiveData

class NewsVideoViewModel : ViewModel() {
    private val retryVideo = SingleLiveData<Unit>()
    fun observeRetryVideo(): LiveData<Unit> = retryVideo

    fun onLoginSuccess() {
        retryVideo.postValue(Unit)
    }
}
