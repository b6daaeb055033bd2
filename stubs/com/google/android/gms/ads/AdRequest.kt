// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdRequest, base of AdManagerAdRequest; holds the
// custom targeting and publisher-provided id the app sets.
package com.google.android.gms.ads

open class AdRequest protected constructor(
    val customTargeting: Map<String, List<String>>,
    val publisherProvidedId: String?,
)
