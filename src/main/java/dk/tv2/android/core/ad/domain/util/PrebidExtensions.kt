/*
 * Starts the Prebid Mobile SDK at app launch when the ad context enables it. It then passes the
 * OMID partner data and the stored IAB TCF GDPR flag and consent string to Prebid targeting. Any
 * exception from these steps is caught and logged, so a Prebid failure does not reach the caller.
 */
package dk.tv2.android.core.ad.domain.util

import android.app.Application
import android.webkit.WebView
import androidx.preference.PreferenceManager
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdContext
import dk.tv2.android.core.common.kotlin.getBoolValue
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.InitializationStatus
import timber.log.Timber

/** Initialise PrebidSDK */
fun Application.initPrebidSdk(adContext: AdContext?) {
    try {
        // A secondary process must give WebView a distinct data directory suffix, because Android
        // does not allow processes to share one; the main process name equals the package name.
        if (packageName != Application.getProcessName()) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }

        // A null context or prebidEnabled false skips all Prebid setup, leaving only the WebView
        // step above.
        if (adContext != null && adContext.prebidEnabled) {
            PrebidMobile.setLogLevel(PrebidMobile.LogLevel.DEBUG)
            PrebidMobile.setPrebidServerAccountId(adContext.prebidAccountId)
            // The listener only logs the status; the GDPR settings below are applied right after
            // this call, independent of what the listener reports.
            PrebidMobile.initializeSdk(applicationContext, adContext.prebidHost) { status ->
                when (status) {
                    InitializationStatus.SUCCEEDED ->
                        Timber.tag("Prebid").i("Prebid Mobile SDK initialization: SUCCESS!")
                    InitializationStatus.SERVER_STATUS_WARNING ->
                        Timber.tag("Prebid").w("Prebid Mobile SDK initialization: SERVER_STATUS_WARNING!")
                    InitializationStatus.FAILED ->
                        Timber.tag("Prebid").e("Prebid Mobile SDK initialization: FAILED!")
                }
            }
            with(PreferenceManager.getDefaultSharedPreferences(applicationContext)) {
                // IABTCF_ keys are the IAB TCF entries a consent tool stores in default shared
                // preferences; a missing gdprApplies reads as 0.
                val subjectToGDPR = getInt("IABTCF_gdprApplies", 0).getBoolValue()
                // A stored null and a missing string both become empty.
                val consentString = getString("IABTCF_TCString", "") ?: ""
                TargetingParams.setOmidPartnerName(adContext.omidPartnerName)
                TargetingParams.setOmidPartnerVersion(adContext.omidPartnerVersion)
                TargetingParams.setSubjectToGDPR(subjectToGDPR) // relevance of GDPR/GDPR_CONSENT
                TargetingParams.setGDPRConsentString(consentString)
                Timber.tag("Prebid").d(
                    "omidPartnerName=${TargetingParams.getOmidPartnerName()}\n"
                        .plus("omidPartnerVersion=${TargetingParams.getOmidPartnerVersion()}\n")
                        .plus("subjectToGDPR=${TargetingParams.isSubjectToGDPR()}\n")
                        .plus("gdprConsentString=${TargetingParams.getGDPRConsentString()}"),
                )
            }
        }
    } catch (e: Exception) {
        Timber.tag("Prebid").e(e)
    }
}
