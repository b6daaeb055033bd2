// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdManagerAdRequest and its Builder.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

/**
 * This stub exposes custom targeting as a Map of string lists, whereas the SDK's
 * getCustomTargeting returns a Bundle.
 */
class AdManagerAdRequest private constructor(
    customTargeting: Map<String, List<String>>,
    publisherProvidedId: String?,
) : AdRequest(customTargeting, publisherProvidedId) {
    class Builder {
        private val customTargeting = linkedMapOf<String, List<String>>()
        private var publisherProvidedId: String? = null

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = listOf(value) }

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { customTargeting[key] = values.toList() }

        fun setPublisherProvidedId(publisherProvidedId: String): Builder = apply { this.publisherProvidedId = publisherProvidedId }

        fun build() = AdManagerAdRequest(customTargeting.toMap(), publisherProvidedId)
    }
}
