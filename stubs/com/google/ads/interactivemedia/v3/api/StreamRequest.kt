// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: StreamRequest
// for a live DAI stream.
package com.google.ads.interactivemedia.v3.api

class StreamRequest internal constructor(val assetKey: String, val apiKey: String)
