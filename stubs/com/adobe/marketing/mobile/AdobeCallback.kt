// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: AdobeCallback.
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T)
}
