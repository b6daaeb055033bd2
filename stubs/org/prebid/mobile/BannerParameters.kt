// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: BannerParameters.
package org.prebid.mobile

class BannerParameters {
    var api: MutableList<Signals.Api>? = null
}
