// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: CampaignClassic
// extension (registration only).
package com.adobe.marketing.mobile

object CampaignClassic {
    @JvmStatic
    fun registerExtension() = Extensions.register("CampaignClassic")
}
