// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: ImaSdkSettings.
package com.google.ads.interactivemedia.v3.api

class ImaSdkSettings internal constructor() {
    var ppid: String? = null
    var language: String = "en"
}
