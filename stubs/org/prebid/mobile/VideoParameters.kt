// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: VideoParameters.
package org.prebid.mobile

class VideoParameters(val mimes: List<String>) {
    var placement: Signals.Placement? = null
    var plcmt: Signals.Plcmt? = null
    var linearity: Int? = null
    var api: List<Signals.Api>? = null
    var protocols: List<Signals.Protocols>? = null
    var playbackMethod: List<Signals.PlaybackMethod>? = null
    var startDelay: Signals.StartDelay? = null
}
