// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: StreamDisplayContainer,
// the view and stream player a dynamic ad insertion (DAI) stream would be shown with.
package com.google.ads.interactivemedia.v3.api

import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

class StreamDisplayContainer internal constructor() {
    var adContainer: ViewGroup? = null
    var videoStreamPlayer: VideoStreamPlayer? = null
}
