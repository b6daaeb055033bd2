// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: the set of
// registered extensions (1.x registers each extension by a static call before MobileCore.start).
package com.adobe.marketing.mobile

internal object Extensions {
    private val registered = mutableSetOf<String>()

    fun register(name: String) {
        synchronized(registered) { registered += name }
        MobileCore.log("registered extension $name")
    }
}
