// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdsRenderingSettings.
package com.google.ads.interactivemedia.v3.api

class AdsRenderingSettings internal constructor() {
    var mimeTypes: List<String> = emptyList()
    var uiElements: Set<UiElement> = setOf(UiElement.AD_ATTRIBUTION, UiElement.COUNTDOWN)
}
