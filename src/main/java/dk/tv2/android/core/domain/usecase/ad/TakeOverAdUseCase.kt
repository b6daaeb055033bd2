/*
 * Loads one native custom template ad for a given ad id and publishes the result on a
 * SingleLiveData. A loaded ad is posted on success and null on failure, so observers see exactly
 * one signal per load attempt. Callers observe takeOverAdLiveData around a loadAd call, as
 * AdsUseCase does with a one-shot observer.
 */
package dk.tv2.android.core.domain.usecase.ad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

import dk.tv2.android.core.domain.data.network.error.AdLoadingException
import dk.tv2.android.core.domain.utils.ad.AdLoaderFactory
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData

class TakeOverAdUseCase(private val adLoaderFactory: AdLoaderFactory) {
    private val _takeOverAdLiveData = SingleLiveData<NativeCustomTemplateAd>()
    val takeOverAdLiveData: SingleLiveData<NativeCustomTemplateAd> = _takeOverAdLiveData

    fun loadAd(
        addId: String,
        template: String,
        addRequestBuilder: PublisherAdRequest.Builder
    ) {
        adLoaderFactory.getLoader(addId)
            .forCustomTemplateAd(
                template,
                NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {
                    // postValue is used because the ad SDK invokes this listener outside the
                    // caller's control, and postValue works from any thread.
                    _takeOverAdLiveData.postValue(it)
                },
                null
            )
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: Int) {
                    // Posting null is the failure signal that makes AdsUseCase fall back to its
                    // AdBlock.
                    _takeOverAdLiveData.postValue(null)
                    AdLoadingException(error)
                }
            })
            .build()
            .loadAd(addRequestBuilder.build())
    }
}
