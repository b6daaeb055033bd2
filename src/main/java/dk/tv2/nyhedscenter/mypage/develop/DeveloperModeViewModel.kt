/*
 * Exposes the factory's server list through LiveData, built when the view is ready and re-posted
 * after each radio selection; onDestroyView persists the log tag.
 */
package dk.tv2.nyhedscenter.mypage.develop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeveloperModeViewModel(
    private val serverListFactory: ServerListFactory
) : ViewModel() {

    private val _serversList = MutableLiveData<List<ServerItem>>()
    val serversList: LiveData<List<ServerItem>> = _serversList

    fun onViewReady() {
        _serversList.postValue(serverListFactory.getServersList())
    }

    /**
     * Must follow onViewReady, since the update only marks items already built.
     */
    fun onServerRadioButtonClick(
        index: Int,
        serverItem: ServerItem
    ) {
        _serversList.postValue(
            serverListFactory.updateServerList(
                index,
                serverItem
            )
        )
    }

    fun onDestroyView(logTag: String) {
        serverListFactory.saveLogTag(logTag)
    }
}
