// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: Lifecycle
// extension (registration only: lifecycle calls are recorded by MobileCore).
package com.adobe.marketing.mobile

object Lifecycle {
    @JvmStatic
    fun registerExtension() = Extensions.register("Lifecycle")
}
