package dk.tv2.player.core.stream.ad

import dk.tv2.player.core.stream.Stream

/**
 * An ad stream: the ad tag url (for DAI the stream's asset id), the publisher provided id and the
 * vendor that serves it; DAI ads also carry the DRM token and licence url and the api key.
 */
data class Ad(
    override val url: String = "",
    val ppid: String = "",
    val vendor: Vendor = Vendor.Unknown,
    val drmToken: String = "",
    val drmUrl: String = "",
    val apiKey: String = "",
) : Stream {

    /** A DAI ad, addressed by its asset [id]. */
    constructor(id: String, drmToken: String, drmUrl: String, apiKey: String, vendor: Vendor) :
        this(url = id, vendor = vendor, drmToken = drmToken, drmUrl = drmUrl, apiKey = apiKey)

    companion object {
        private val EMPTY = Ad()

        fun empty(): Ad = EMPTY
    }
}
