// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: TargetingParams
// (OMID partner and GDPR values the app sets, kept in memory).
package org.prebid.mobile

object TargetingParams {
    private var omidPartnerName: String? = null
    private var omidPartnerVersion: String? = null
    private var subjectToGDPR: Boolean? = null
    private var gdprConsentString: String? = null

    @JvmStatic fun setOmidPartnerName(name: String?) { omidPartnerName = name }
    @JvmStatic fun getOmidPartnerName(): String? = omidPartnerName
    @JvmStatic fun setOmidPartnerVersion(version: String?) { omidPartnerVersion = version }
    @JvmStatic fun getOmidPartnerVersion(): String? = omidPartnerVersion
    @JvmStatic fun setSubjectToGDPR(consent: Boolean?) { subjectToGDPR = consent }
    @JvmStatic fun isSubjectToGDPR(): Boolean? = subjectToGDPR
    @JvmStatic fun setGDPRConsentString(string: String?) { gdprConsentString = string }
    @JvmStatic fun getGDPRConsentString(): String? = gdprConsentString
}
