/*
 * Builds Google Ad Manager requests and turns them into typed ad results for the UI. Every public
 * entry point first calls buildAdRequest, which adds a random AB bucket, a screen breakpoint, the
 * trace id, consent, app version, audience segments and the caller's targeting. The built request
 * then goes to AdRepository once for each zone in the AdDefinition. Takeover and midscroll are
 * loaded as native custom-format ads and adnami as an AdManagerAdView. A blank zone or a null
 * repository answer yields null, and the feed path falls back to a Banner that carries only the
 * request.
 */
package dk.tv2.android.core.ad.domain.usecase

import android.content.res.Resources
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdType
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.ad.ui.adnami.AdnamiAdStrategy
import dk.tv2.android.core.ad.ui.nativead.MidscrollAdStrategy
import dk.tv2.android.core.common.network.AppEnvironment
import javax.inject.Inject
import kotlin.math.roundToInt

class AdUseCase @Inject constructor(
    private val adRepository: AdRepository,
    private val appEnvironment: AppEnvironment,
    private val resources: Resources
) {

    /**
     * Each variant carries the request that produced it; Banner holds nothing else, since no ad is
     * fetched for it here.
     */
    sealed class AdResult {

        data class Takeover(
            val request: AdManagerAdRequest,
            val nativeAd: NativeCustomFormatAd
        ) : AdResult()

        data class Midscroll(
            val request: AdManagerAdRequest,
            val nativeAd: NativeCustomFormatAd
        ) : AdResult()

        data class Adnami(
            val request: AdManagerAdRequest,
            val ad: AdManagerAdView
        ) : AdResult()

        data class Banner(
            val request: AdManagerAdRequest
        ) : AdResult()
    }

    suspend fun getIsDebugNativeAd(): Boolean {
        return adRepository.getIsDebugNativeAd()
    }

    suspend fun getBannerAd(
        extraCustomTargeting: Map<String, String> = mapOf()
    ): AdResult.Banner {
        val adRequest = buildAdRequest(extraCustomTargeting)
        return AdResult.Banner(adRequest)
    }

    suspend fun getMidscrollOrAdnamiOrBannerAd(
        adDefinition: AdDefinition,
        midscrollAdStrategy: MidscrollAdStrategy,
        adnamiAdStrategy: AdnamiAdStrategy,
        extraCustomTargeting: Map<String, String>
    ): AdResult? {
        val adRequest = buildAdRequest(extraCustomTargeting)
        // Both responses are requested before picking midscroll, then adnami, then a plain banner
        val midscrollAd = getMidscrollAdResponse(adDefinition, adRequest, midscrollAdStrategy.adListener.value)
        val adnamiAd = getAdnamiAdResponse(
            adDefinition,
            adnamiAdStrategy.adSize,
            adRequest,
            adnamiAdStrategy.adListener.value
        )
        // Priority is midscroll, then adnami, and the Banner fallback keeps this expression from
        // ever being null.
        return midscrollAd
            ?: adnamiAd
            ?: AdResult.Banner(adRequest)
    }

    suspend fun getTakeoverAd(
        adDefinition: AdDefinition,
        nativeAdListener: AdListener,
        extraCustomTargeting: Map<String, String>
    ): AdResult.Takeover? {
        val adRequest = buildAdRequest(extraCustomTargeting)
        return getTakeoverAdResponse(adDefinition, adRequest, nativeAdListener)
    }

    private suspend fun getTakeoverAdResponse(
        adDefinition: AdDefinition,
        adRequest: AdManagerAdRequest,
        adListener: AdListener
    ): AdResult.Takeover? {
        val adUnitId = adDefinition.takeoverContext.zone
        // Unlike midscroll and adnami, takeover also requires the definition type to be Takeover;
        // a blank zone returns null before any repository call.
        if (adUnitId.isBlank() || adDefinition.type != AdType.Takeover) {
            return null
        }

        val nativeCustomFormat =
            adRepository.getNativeCustomFormatAd(adUnitId, adRequest, adListener) ?: return null
        return AdResult.Takeover(adRequest, nativeCustomFormat)
    }

    private suspend fun getMidscrollAdResponse(
        adDefinition: AdDefinition,
        adRequest: AdManagerAdRequest,
        adListener: AdListener
    ): AdResult.Midscroll? {
        val adUnitId = adDefinition.midscrollContext.zone
        // With a blank zone no ad is requested and the caller moves on to the next format.
        if (adUnitId.isBlank()) {
            return null
        }

        val nativeCustomFormat =
            adRepository.getNativeCustomFormatAd(adUnitId, adRequest, adListener) ?: return null
        return AdResult.Midscroll(adRequest, nativeCustomFormat)
    }

    private suspend fun getAdnamiAdResponse(
        adDefinition: AdDefinition,
        adSize: AdSize,
        adRequest: AdManagerAdRequest,
        adListener: AdListener
    ): AdResult.Adnami? {
        val adUnitId = adDefinition.adnamiContext.zone
        if (adUnitId.isBlank()) {
            return null
        }
        // A null from the repository maps to null, which lets getMidscrollOrAdnamiOrBannerAd fall
        // through to Banner.
        val adnamiAd =
            adRepository.getAdnamiFormatAd(adUnitId, adSize, adRequest, adListener) ?: return null
        return AdResult.Adnami(adRequest, adnamiAd)
    }

    private suspend fun buildAdRequest(extraCustomTargeting: Map<String, String>): AdManagerAdRequest {
        // The trace id is fetched first because it keys the audience segment lookup and is also
        // sent as the publisher provided id and as trace-id targeting.
        val traceId = adRepository.getTraceId()
        val audienceSupplierSegmentResponse = adRepository.getAudienceSupplierSegment(traceId)
        val adRequest = getAdRequestBuilder()

        val locationTracking = appEnvironment.isCmpAccepted().parseAsConsent()
        // Example: identifier WEATHER with version code 1234 gives "WEATHER 1234".
        val appVersion = "${appEnvironment.appIdentifier.name} ${appEnvironment.appVersionCode}"
        val segments = audienceSupplierSegmentResponse?.segments?.toList()

        adRequest.setPublisherProvidedId(traceId)
        adRequest.addCustomTargeting("trace-id", traceId)
        adRequest.addCustomTargeting("ltd", locationTracking)
        adRequest.addCustomTargeting("app_version", appVersion)
        // When the segment response or its segments are null, segm_params is left off entirely
        // rather than sent empty.
        segments?.let { adRequest.addCustomTargeting("segm_params", it) }

        // Caller targeting is added after all the defaults.
        extraCustomTargeting.forEach { targeting ->
            adRequest.addCustomTargeting(targeting.key, targeting.value)
        }

        return adRequest.build()
    }


    private fun getAdRequestBuilder(): AdManagerAdRequest.Builder {
        val screenWidth = resources.displayMetrics.widthPixels
        // Converts pixel width to density-independent width: 1080 px at density 2.625 is 411.4,
        // rounded to 411.
        val width = (screenWidth / resources.displayMetrics.density).roundToInt()
        // A fresh bucket from 0 to 19 inclusive is drawn for every request built, so two requests
        // from the same screen can land in different buckets.
        val randomAb = (0..19).random().toString()
        // By dp width, below 480 is base, 480 to 679 is small, 680 to 1023 is medium, and 1024 and
        // up is large; for example, 411 gives base and 800 gives medium.
        val randomBreakpoint = when {
            width in 0..479 -> "base"
            width in 480..1023 -> if (width < 680) "small" else "medium"
            else -> "large"
        }
        // Example: bucket 7 with breakpoint small gives "7_small".
        val concatAbBp = "${randomAb}_${randomBreakpoint}"

        // Returns the builder unbuilt so buildAdRequest can keep adding targeting before calling
        // build.
        return AdManagerAdRequest
            .Builder()
            .addCustomTargeting("ab", randomAb)
            .addCustomTargeting("breakpoint", randomBreakpoint)
            .addCustomTargeting("ab_bp", concatAbBp)
    }

}

/**
 * false yields "1" and true yields "0", so an accepted CMP is sent as ltd=0.
 */
internal fun Boolean.parseAsConsent() = if (!this) "1" else "0"
