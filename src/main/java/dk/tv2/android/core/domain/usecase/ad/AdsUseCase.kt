/*
 * Loads ads in two stages and exposes the outcome as two LiveData streams. First it fetches an
 * AdBlock from AdApi on a background coroutine. Then, on the main thread, it asks
 * TakeOverAdUseCase to load a take-over ad for the block's takeOverZone. The first value the
 * take-over LiveData emits decides the result: an ad goes to takeOverAdLiveData, and null sends
 * the AdBlock to fallbackAdLiveData. An exception anywhere in the sequence is swallowed, so
 * neither stream emits.
 */
package dk.tv2.android.core.domain.usecase.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.network.api.appservice.AdApi
import dk.tv2.android.core.domain.entity.ad.AdBlock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsUseCase(
    private val adService: AdApi = AdApi(),
    val takeOverAdUseCase: TakeOverAdUseCase
) {
    private val _fallbackAdLiveData: MutableLiveData<AdBlock> = MutableLiveData()
    val fallbackAdLiveData: LiveData<AdBlock> = _fallbackAdLiveData

    private val _takeOverAdLiveData: MutableLiveData<NativeCustomTemplateAd> = MutableLiveData()
    val takeOverAdLiveData: LiveData<NativeCustomTemplateAd> = _takeOverAdLiveData


    fun getAdData(
        type: String,
        size: String,
        adRequestBuilder: PublisherAdRequest.Builder,
        hasNativeTop: Boolean
    ) {
        GlobalScope.launch {
            try {
                // The network call runs off the main thread, and type is first reduced through
                // getType.
                val adsData = getAds(
                    type = type,
                    app = CoreDomain.appIdentifier.id,
                    size = size,
                    hasNativeTop = hasNativeTop
                )
                // observeForever must be called on the main thread, so loading and observing
                // switch to Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    // A missing takeOverZone is passed as an empty string rather than skipping the
                    // load.
                    takeOverAdUseCase.loadAd(
                        adsData.takeOverZone ?: "",
                        "10094322",
                        adRequestBuilder
                    )
                    // Only the first value emitted after registration is used. The observer then
                    // detaches, so one getAdData call posts at most one result.
                    takeOverAdUseCase.takeOverAdLiveData.observeOnce { takeOverAd ->
                        if (takeOverAd != null) {
                            _takeOverAdLiveData.postValue(takeOverAd)
                        } else {
                            _fallbackAdLiveData.postValue(adsData)
                        }
                    }
                }
            } catch (e: Exception) {
                // Ad loading failures are ignored
            }
        }
    }

    /**
     * The default size "large" is never used here, because getAdData always passes its own size.
     */
    private suspend fun getAds(
        type: String,
        app: String,
        platform: String = "android",
        size: String = "large",
        hasNativeTop: Boolean
    ) = adService.getAds(getType(type), app, platform, size, hasNativeTop)


    /**
     * The observer removes itself before invoking the callback, so a value posted inside the
     * callback cannot re-enter it. observeForever takes no lifecycle owner, so this removal is the
     * only way the observer goes away.
     */
    private fun <T : Any?> LiveData<T>.observeOnce(observer: (T) -> Unit) {
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        })
    }

    companion object {
        val listTypes = listOf("latest", "topstory", "mostread", "section", "sport")
     /**
      * Example: "mostread" becomes "list", and a type such as "article" passes through unchanged.
      */
     fun getType(type: String): String {
            return if (listTypes.contains(type)) "list" else type
        }
    }

}
