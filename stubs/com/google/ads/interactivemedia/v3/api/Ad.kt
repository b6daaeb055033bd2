// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: Ad,
// the ad an AdEvent is about. The stand-in loads no ads, so none is ever made by it.
package com.google.ads.interactivemedia.v3.api

interface Ad {
    val adId: String
    val title: String
    val duration: Double
}
