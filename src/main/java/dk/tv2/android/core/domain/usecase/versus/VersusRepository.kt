/*
 * Fetches an update for one versus teaser by id, passing the app identifier from CoreDomain,
 * converts the reply with toTeaserVersus and posts it to a LiveData. A failed call posts nothing,
 * so observers keep the last value.
 */
package dk.tv2.android.core.domain.usecase.versus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.network.api.appservice.VersusApi
import dk.tv2.android.core.domain.data.network.mapper.teaser.toTeaserVersus
import dk.tv2.android.core.domain.entity.teaser.versus.TeaserVersus
import dk.tv2.android.core.domain.utils.CustomCoroutineScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VersusRepository(private val versusApi: VersusApi,
 private val customCoroutineScope: CoroutineScope = CustomCoroutineScope(),
) {

    private val _versusUpdateData = MutableLiveData<TeaserVersus>()
    fun getVersusUpudateData(): LiveData<TeaserVersus> = _versusUpdateData

    /**
     * Each call starts its own coroutine, and replies are posted in the order they finish.
     */
    fun getVersusUpdate(id: String) {
        customCoroutineScope.launch() {
            try {
               val versusUpdateData =  versusApi.getVersusUpdate(id = id,
                   app = CoreDomain.appIdentifier.id)

                _versusUpdateData.postValue(versusUpdateData.toTeaserVersus())
            }catch (exception:Exception){
                // Failed updates are ignored
            }
        }
    }
}
