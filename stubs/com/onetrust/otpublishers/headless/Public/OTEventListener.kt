// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTEventListener,
// the app's listener for what the user does in the banner and preference centre.
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    abstract fun allSDKViewsDismissed(value: String?)
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onHideBanner()
    abstract fun onHidePreferenceCenter()
    abstract fun onHideVendorList()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, status: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, status: Int)
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onShowBanner(reason: OTUIDisplayReason?)
    abstract fun onShowPreferenceCenter(reason: OTUIDisplayReason?)
    abstract fun onShowVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(vendorId: String?, status: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int)
}
