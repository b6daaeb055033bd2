// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdsManagerLoadedEvent.
package com.google.ads.interactivemedia.v3.api

class AdsManagerLoadedEvent(val adsManager: AdsManager?, val streamManager: StreamManager?)
