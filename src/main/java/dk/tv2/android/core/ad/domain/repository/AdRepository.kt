/*
 * Supplies ads and ad-related data to callers. It wraps data store and network calls so that
 * failures are logged and turned into null, false or a blank value. It loads Ad Manager custom
 * native ads and banner-view ads by suspending until the loader reports a result; isActive checks
 * make the first result win and drop later callbacks. For pre-roll video, Prebid demand is fetched
 * first. Each query parameter of the ad template is then rewritten, with the trace id and audience
 * segments read through the class's own getters.
 */
package dk.tv2.android.core.ad.domain.repository

import android.net.Uri
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierSegmentResponse
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdAppDefinition
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.CoreVideoAd
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import dk.tv2.android.core.ad.ui.adnami.isAdnami
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.suspendCancellableCoroutine
import org.prebid.mobile.InStreamVideoAdUnit
import org.prebid.mobile.Signals
import org.prebid.mobile.VideoParameters
import org.prebid.mobile.api.original.OnFetchDemandResult
import timber.log.Timber

/**
 * Holds no mutable state of its own; everything comes from the injected collaborators and the
 * immutable identifier sets below.
 */
class AdRepository @Inject constructor(
    private val adLoaderFactory: AdLoaderFactory,
    private val adDefinitionApiEditorial: AdDefinitionApiEditorial,
    private val adDataStore: AdDataStore,
    private val audienceSupplierApi: AudienceSupplierApi
) {

    companion object {

        private val takeoverAdUnitIdentifierSet: PersistentSet<String> = persistentSetOf(
            "10094322"
        )

        private val midscrollAdUnitIdentifierSet: PersistentSet<String> = persistentSetOf(
            "12412936",
            "12414055"
        )

        /**
         * Union of both sets. loadAd registers every id here as a custom format, so adding an id
         * to either set makes native loads accept it.
         */
        private val nativeAdUnitIdentifierSet = persistentSetOf<String>().builder().apply {
            addAll(takeoverAdUnitIdentifierSet)
            addAll(midscrollAdUnitIdentifierSet)
        }.build()
    }

    /**
     * Any error from the data store is logged and reported as false.
     */
    suspend fun getIsDebugNativeAd(): Boolean = try {
        adDataStore.getIsDebugNativeAd()
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        false
    }

    /**
     * There is no try/catch here, so write failures reach the caller, unlike the getters.
     */
    suspend fun setIsDebugNativeAd(
        isDebugNativeAd: Boolean
    ) {
        adDataStore.setIsDebugNativeAd(isDebugNativeAd)
    }

    /**
     * Returns null on any failure, so segment targeting is simply skipped.
     */
    suspend fun getAudienceSupplierSegment(
        traceId: String
    ): AudienceSupplierSegmentResponse? = try {
        audienceSupplierApi.getSegment(traceId)
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        null
    }

    /**
     * On failure returns a blank value. Both uses below check isNotBlank, so a failed read just
     * leaves the trace id out.
     */
    suspend fun getTraceId(): String = try {
        adDataStore.getTraceId()
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        ""
    }

    suspend fun setTraceId(
        traceId: String
    ) {
        adDataStore.setTraceId(traceId)
    }

    suspend fun getAdAppDefinition(): AdAppDefinition? = try {
        adDefinitionApiEditorial.getAdAppDefinition()
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        null
    }

    /**
     * Catches Exception, not Throwable as the data getters do. Returns null when loading throws or
     * the ad fails to load.
     */
    suspend fun getNativeCustomFormatAd(
        adUnitId: String,
        adRequest: AdManagerAdRequest,
        adListener: AdListener
    ): NativeCustomFormatAd? = try {
        loadAd(
            adUnitId = adUnitId,
            adRequest = adRequest,
            adListener = adListener
        )
    } catch (exception: Exception) {
        Timber.e(exception)
        null
    }

    suspend fun getAdnamiFormatAd(
        adUnitId: String,
        size: AdSize,
        adRequest: AdManagerAdRequest,
        adListener: AdListener
    ): AdManagerAdView? = try {
        loadAdnamiAd(adUnitId, size, adRequest, adListener)
    } catch (exception: Exception) {
        Timber.e(exception)
        null
    }

    /**
     * Returns null only when videoAd is null. Otherwise it returns the rewritten URL, or the raw
     * template if demand fetching or rewriting throws.
     */
    suspend fun getPreRollVideoAdUrl(
        videoAd: CoreVideoAd?,
        mimes: List<String>,
        isAutoPlay: Boolean,
        isMuted: Boolean
    ): Uri? {
        if (videoAd == null) return null

        try {
            // Missing keywords become an empty map, so rewriting still runs.
            val prebidTargetingKeywords =
                getPreRollVideoAdTargetingKeywords(videoAd, mimes, isAutoPlay) ?: emptyMap()

            return getPreparedPreRollVideoAdUrl(videoAd.template, prebidTargetingKeywords, isMuted)
                .let { Uri.parse(it) }
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        return Uri.parse(videoAd.template)
    }

    private suspend fun getPreRollVideoAdTargetingKeywords(
        ad: CoreVideoAd,
        mimes: List<String>,
        isAutoPlay: Boolean
    ): Map<String, String>? =
        suspendCoroutine { continuation ->
            if ((ad.prebidConfigId) == null) {
                // Without a Prebid config id no demand is fetched, and the coroutine resumes at
                // once with null.
                continuation.resume(null)
            } else {
                val inStreamVideoAdUnit =
                    InStreamVideoAdUnit(ad.prebidConfigId, ad.width, ad.height)
                inStreamVideoAdUnit.setVideoParameters(getPreRollAdVideoParameters(mimes, isAutoPlay))
                // Resumes with the bid's targeting keywords; the caller stays suspended until this
                // callback fires.
                inStreamVideoAdUnit.fetchDemand(OnFetchDemandResult { bidInfo ->
                    continuation.resume(bidInfo.targetingKeywords)
                })
            }
        }

    private suspend fun getPreparedPreRollVideoAdUrl(
        url: String,
        prebidTargetingKeywords: Map<String, String>?,
        isMuted: Boolean
    ): String {
        val uri = Uri.parse(url)
        // One entry per distinct name, holding that name's first value, so repeated names collapse
        // to one parameter.
        val queryParameterValues = uri.queryParameterNames.associateWith { name ->
            uri.getQueryParameter(name)
        }
        val preparedQueryParameterValues = queryParameterValues.entries.associate { (name, value) ->
            name to getPreparedPreRollVideoAdUrlQueryParameterValue(
                name = name,
                value = value,
                prebidTargetingKeywords = prebidTargetingKeywords,
                isMuted = isMuted
            )
        }
        // Clearing and re-appending keeps the original name order, since associate keeps insertion
        // order, while every value passes through the rewrite below.
        return uri.buildUpon()
            .clearQuery()
            .apply {
                preparedQueryParameterValues.forEach { (name, value) ->
                    appendQueryParameter(name, value)
                }
            }
            .build()
            .toString()
    }

    private suspend fun getPreparedPreRollVideoAdUrlQueryParameterValue(
        name: String?,
        value: String?,
        prebidTargetingKeywords: Map<String, String>?,
        isMuted: Boolean
    ): String? {
        // Only three names are rewritten. For example, with isMuted true, vpmuted becomes "1"
        // whatever the template held.
        return when (name) {
            "cust_params" -> {
                // The decoded value is put after a fixed base URL and "?" so Uri.parse reads it as
                // a query. For example, "a%3D1%26b%3D2" decodes to "a=1&b=2", giving parameters a
                // and b.
                val uri = Uri.parse(
                    buildString {
                        append("https://placeholder.com")
                        append("?")
                        append(Uri.decode(value))
                    }
                )
                val queryParameterValues = uri.queryParameterNames.associateWith {
                    uri.getQueryParameter(it)
                }
                // Two literal template keys are dropped. trace-id and segm_params are added only
                // when non-blank. Prebid keywords go in last, so they override any key with the
                // same name.
                val preparedQueryParameterValues = queryParameterValues.toMutableMap().apply {
                    remove("{TRACEID_KEY}")
                    remove("{SEGMENTS_KEY}")
                    val traceId = getTraceId()
                    if (traceId.isNotBlank()) {
                        put("trace-id", traceId)
                    }
                    // Segments are comma-joined, e.g. ["x","y"] gives "x,y".
                    val segments = getAudienceSupplierSegment(traceId)
                        ?.segments
                        ?.joinToString(",")
                    if (!segments.isNullOrBlank()) {
                        put("segm_params", segments)
                    }
                    if(!prebidTargetingKeywords.isNullOrEmpty()) {
                        putAll(prebidTargetingKeywords)
                    }
                }
                // Rejoins entries as name=value pairs separated by &, writing null values as
                // empty. For example, {a=1, trace-id=t1} gives "a=1&trace-id=t1", which is then
                // encoded as a whole to form the single cust_params value.
                preparedQueryParameterValues.entries.fold("") { acc, (name, value) ->
                    if (acc.isBlank()) {
                        buildString {
                            append(name)
                            append("=")
                            append(value.orEmpty())
                        }
                    } else {
                        buildString {
                            append(acc)
                            append("&")
                            append(name)
                            append("=")
                            append(value.orEmpty())
                        }
                    }
                }
                    .let { Uri.encode(it) }
            }
            "ppid" -> {
                // The trace id replaces ppid when available; otherwise the template's own value is
                // kept.
                val traceId = getTraceId()
                if (traceId.isNotBlank()) traceId
                else value
            }
            "vpmuted" -> {
                if (isMuted) "1" else "0"
            }
            else -> {
                // All other parameters pass through unchanged.
                value
            }
        }
    }

    /**
     * Fixed in-stream video parameters for the Prebid request. Only the playback method depends on
     * input: autoplay selects sound-off autoplay, otherwise click-to-play.
     */
    private fun getPreRollAdVideoParameters(mimes: List<String>, isAutoPlay: Boolean) =
        VideoParameters(mimes).apply {
            placement = Signals.Placement.InStream
            plcmt = Signals.Plcmt.InStream
            linearity = 1
            api = listOf(
                Signals.Api.MRAID_3,
                Signals.Api.OMID_1,
                Signals.Api.MRAID_1,
                Signals.Api.MRAID_2
            )
            protocols = listOf(
                Signals.Protocols.VAST_1_0,
                Signals.Protocols.VAST_2_0,
                Signals.Protocols.VAST_3_0,
                Signals.Protocols.VAST_1_0_Wrapper,
                Signals.Protocols.VAST_2_0_Wrapper,
                Signals.Protocols.VAST_3_0_Wrapper,
                Signals.Protocols.VAST_4_0,
                Signals.Protocols.VAST_4_0_Wrapper,
                Signals.Protocols.DAAST_1_0,
                Signals.Protocols.DAAST_1_0_WRAPPER
            )
            playbackMethod = listOf(
                if (isAutoPlay) Signals.PlaybackMethod.AutoPlaySoundOff
                else Signals.PlaybackMethod.ClickToPlay
            )
            startDelay = Signals.StartDelay.PreRoll
        }

    // Private section for loading ads
    private suspend fun loadAd(
        adUnitId: String,
        adRequest: AdManagerAdRequest,
        adListener: AdListener,
    ): NativeCustomFormatAd? = suspendCancellableCoroutine { continuation ->
        val adLoaderBuilder = adLoaderFactory.getLoader(adUnitId)
            .withAdListener(adListener.withCustomFailureHandling {
                // A load failure resumes with null. isActive stops a second resume when a format
                // listener already resumed or the coroutine was cancelled.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            })

        // Every id from the combined set is registered, so whichever of these formats is served
        // resumes the coroutine with that ad. No custom click listener is passed.
        nativeAdUnitIdentifierSet.forEach {
            Timber.d("prepare format: $it")
            adLoaderBuilder.forCustomFormatAd(
                it,
                NativeCustomFormatAd.OnCustomFormatAdLoadedListener { ad ->
                    if (continuation.isActive) {
                        continuation.resume(ad)
                    }
                },
                null
            )
        }

        // Loading starts only after all formats are registered on the builder.
        val adLoader = adLoaderBuilder.build()
        adLoader.loadAd(adRequest)

        // Cancellation only logs here; a native ad that arrives later is dropped by the isActive
        // check.
        continuation.invokeOnCancellation {
            Timber.tag("Ads").d("Coroutine for ad load (zone: $adUnitId) was cancelled.")
        }
    }

    private suspend fun loadAdnamiAd(
        adUnitId: String,
        size: AdSize,
        adRequest: AdManagerAdRequest,
        adListener: AdListener,
    ): AdManagerAdView? = suspendCancellableCoroutine { continuation ->
        var adManagerAdView: AdManagerAdView? = null
        // Resolves with the banner view only when isAdnami reports true. Views that are not Adnami
        // are destroyed and null is returned.
        val adLoaderBuilder = adLoaderFactory.getLoader(adUnitId)
            .withAdListener(adListener.withCustomFailureHandling {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            })

        // The view is remembered so the cancellation handler below can destroy it.
        adLoaderBuilder.forAdManagerAdView({ ad ->
            adManagerAdView = ad
            if (!continuation.isActive) {
                ad.destroy() // Don't leak the view if the coroutine was cancelled.
                return@forAdManagerAdView
            }

            // isAdnami answers through a callback, so activity is checked again inside it before
            // resuming.
            ad.isAdnami {
                if (!continuation.isActive) {
                    ad.destroy() // Don't leak the view if the coroutine was cancelled.
                    return@isAdnami
                }

                if (it) {
                    continuation.resume(ad)
                } else {
                    ad.destroy()
                    continuation.resume(null)
                }
            }
        }, size)

        val adLoader = adLoaderBuilder.build()
        adLoader.loadAd(adRequest)

        // Destroys any view received before cancellation.
        continuation.invokeOnCancellation {
            adManagerAdView?.destroy()
            Timber.tag("Ads").d("Coroutine for ad load (zone: $adUnitId) was cancelled.")
        }
    }
}

/** Provides custom error handling, while mirroring what our library already provides [AdListener] */
fun AdListener.withCustomFailureHandling(callback: () -> Unit) =
    object : AdListener() {
        // Wraps the listener and forwards each overridden event to the original, adding a failure
        // callback. The reference is cleared after a load or the first failure, so the callback
        // runs at most once and never after a successful load.
        private var callbackRef: (() -> Unit)? = callback

        override fun onAdClosed() = this@withCustomFailureHandling.onAdClosed()

        override fun onAdOpened() = this@withCustomFailureHandling.onAdOpened()

        override fun onAdClicked() = this@withCustomFailureHandling.onAdClicked()

        override fun onAdImpression() = this@withCustomFailureHandling.onAdImpression()

        override fun onAdSwipeGestureClicked() = this@withCustomFailureHandling.onAdSwipeGestureClicked()

        override fun onAdLoaded() {
            this@withCustomFailureHandling.onAdLoaded()
            callbackRef = null
        }

        // The original listener is told first, then the callback resumes the waiting coroutine.
        override fun onAdFailedToLoad(error: LoadAdError) {
            this@withCustomFailureHandling.onAdFailedToLoad(error)
            callbackRef?.invoke()
            callbackRef = null
        }
    }
