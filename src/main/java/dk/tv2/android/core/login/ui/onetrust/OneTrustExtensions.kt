/*
 * Starts the OneTrust consent SDK for an activity and can reopen its preference center later. Both
 * paths route consent to the caller's callback through OneTrustEventListener. initOneTrustCMP
 * picks the app's config and UX params, registers the listener, and then starts the SDK. It sets
 * up the UI only after a successful start. Consent counts as given when group "IAB2V2_1" has
 * status 1.
 */
package dk.tv2.android.core.login.ui.onetrust

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.login.ui.onetrust.OneTrustConfig.Companion.getOneTrustConfig
import timber.log.Timber

fun AppCompatActivity.initOneTrustCMP(appIdentifier: AppIdentifier, onIsConsentGivenChanged: (Boolean) -> Unit) {
    val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

    // Any status other than 1 counts as not given.
    fun getAppGivenClientConsent() = otPublishersHeadlessSDK.getConsentStatusForGroupId("IAB2V2_1") == 1
    // A function reference is passed so the status is read when the user confirms, not now.
    val otEventListener = OneTrustEventListener(onIsConsentGivenChanged, ::getAppGivenClientConsent)
    val oneTrustConfig = appIdentifier.getOneTrustConfig()
    // Returns null for NEWS and SPORT; other apps get the light app-compact theme without an
    // action bar.
    val sdkParams = getSdkParams(appIdentifier)

    OTPublishersHeadlessSDK.enableOTSDKLog(Log.VERBOSE)

    // The listener is added before startSDK, so it is already in place when setupUI runs in
    // onSuccess.
    otPublishersHeadlessSDK.addEventListener(otEventListener)

    // The SDK is started with the live domainId from the config.
    otPublishersHeadlessSDK.startSDK(
        oneTrustConfig.domainUrl,
        oneTrustConfig.domainId,
        oneTrustConfig.languageCode,
        sdkParams,
        object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                Timber.i(otSuccessResponse.toString())
                // The UI is set up only on success; the 0 is passed through unchanged.
                otPublishersHeadlessSDK.setupUI(this@initOneTrustCMP, 0)
            }

            // On failure the error is only logged: no UI is set up and onIsConsentGivenChanged is
            // not called.
            override fun onFailure(otErrorResponse: OTResponse) {
                Timber.e(otErrorResponse.toString())
            }
        },
    )
}

private fun getSdkParams(appIdentifier: AppIdentifier) = when (appIdentifier) {
    AppIdentifier.NEWS, AppIdentifier.SPORT -> null
    else -> OTSdkParams.SdkParamsBuilder.newInstance()
        .setOTUXParams(
            OTUXParams.OTUXParamsBuilder.newInstance()
                .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
                .build(),
        )
        .build()
}

/**
 * Does not start the SDK or load a config. Each call creates a new instance and registers a new
 * listener with the same consent rule as initOneTrustCMP.
 */
fun AppCompatActivity.showPreferenceCenterUI(onIsConsentGivenChanged: (Boolean) -> Unit) {
    // Creating OneTrust PublishersHeadlessSDK instance
    val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

    fun getAppGivenClientConsent() = otPublishersHeadlessSDK.getConsentStatusForGroupId("IAB2V2_1") == 1
    val otEventListener = OneTrustEventListener(onIsConsentGivenChanged, ::getAppGivenClientConsent)

    // Register the listener to receive consent changes from the OneTrust SDK
    otPublishersHeadlessSDK.addEventListener(otEventListener)

    // Launching the OneTrust preference center via Preference Center view
    otPublishersHeadlessSDK.showPreferenceCenterUI(this)
}
