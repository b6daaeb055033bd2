// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: InStreamVideoAdUnit.
package org.prebid.mobile

class InStreamVideoAdUnit(configId: String, width: Int, height: Int) : AdUnit(configId, width, height) {
    private var videoParameters: VideoParameters? = null

    fun setVideoParameters(parameters: VideoParameters?) {
        videoParameters = parameters
    }
}
