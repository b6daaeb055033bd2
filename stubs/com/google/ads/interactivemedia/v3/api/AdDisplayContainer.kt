// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdDisplayContainer,
// the view and player client-side ads would be shown with.
package com.google.ads.interactivemedia.v3.api

import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

class AdDisplayContainer internal constructor() {
    var adContainer: ViewGroup? = null
    var player: VideoAdPlayer? = null
}
