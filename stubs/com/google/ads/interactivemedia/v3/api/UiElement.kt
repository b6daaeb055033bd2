// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: UiElement,
// the SDK's own ad UI parts drawn over the player.
package com.google.ads.interactivemedia.v3.api

enum class UiElement { AD_ATTRIBUTION, COUNTDOWN }
