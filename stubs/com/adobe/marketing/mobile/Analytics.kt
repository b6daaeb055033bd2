// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: Analytics
// extension (registration only: its hits are recorded by MobileCore).
package com.adobe.marketing.mobile

object Analytics {
    @JvmStatic
    fun registerExtension() = Extensions.register("Analytics")
}
