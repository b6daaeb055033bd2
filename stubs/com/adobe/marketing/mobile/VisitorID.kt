// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: VisitorID
// and its authentication state.
package com.adobe.marketing.mobile

class VisitorID(val idType: String, val id: String?, val authenticationState: AuthenticationState) {
    enum class AuthenticationState { UNKNOWN, AUTHENTICATED, LOGGED_OUT }
}
