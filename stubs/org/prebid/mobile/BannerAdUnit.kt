// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: BannerAdUnit.
package org.prebid.mobile

class BannerAdUnit(configId: String, width: Int, height: Int) : AdUnit(configId, width, height) {
    var bannerParameters: BannerParameters? = null
    private val additionalSizes = mutableListOf<Pair<Int, Int>>()

    val sizes: List<Pair<Int, Int>>
        get() = listOf(width to height) + additionalSizes

    fun addAdditionalSize(width: Int, height: Int) {
        additionalSizes += width to height
    }
}
