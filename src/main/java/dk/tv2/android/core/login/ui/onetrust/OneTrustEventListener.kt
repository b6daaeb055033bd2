/*
 * Turns OneTrust UI events into a single yes/no consent callback. Accept-all buttons report true
 * and reject-all buttons report false. Confirming choices in the preference center asks
 * consentStatusProvider for the current status. Every other callback is empty, so purpose or
 * vendor toggles report nothing until a confirm or accept/reject event fires.
 */
package dk.tv2.android.core.login.ui.onetrust

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * onSetConsent may be called with the same value more than once, because both the banner and the
 * preference center route to it.
 */
class OneTrustEventListener(
    private val onSetConsent: (Boolean) -> Unit,
    private val consentStatusProvider: () -> Boolean,
) : OTEventListener() {
    override fun allSDKViewsDismissed(value: String?) {}
    override fun onBannerClickedAcceptAll() {
        onSetConsent(true)
    }

    override fun onBannerClickedRejectAll() {
        onSetConsent(false)
    }

    override fun onHideBanner() {}

    override fun onHidePreferenceCenter() {}

    override fun onHideVendorList() {}
    override fun onPreferenceCenterAcceptAll() {
        onSetConsent(true)
    }

    /**
     * The status is pulled from the provider at confirm time instead of being tracked through the
     * change callbacks, which are ignored below.
     */
    override fun onPreferenceCenterConfirmChoices() {
        onSetConsent(consentStatusProvider())
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, status: Int) {}

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        status: Int,
    ) {
    }

    override fun onPreferenceCenterRejectAll() {
        onSetConsent(false)
    }

    override fun onShowBanner(reason: OTUIDisplayReason?) {}

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}

    override fun onShowVendorList() {}

    /**
     * Confirming in the vendor list does not call onSetConsent.
     */
    override fun onVendorConfirmChoices() {}

    override fun onVendorListVendorConsentChanged(vendorId: String?, status: Int) {}

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int) {}
}
