// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): doubleclick.PublisherAdRequest and its Builder
// (the older form of AdManagerAdRequest).
package com.google.android.gms.ads.doubleclick

class PublisherAdRequest private constructor(val customTargeting: Map<String, List<String>>) {
    class Builder {
        private val customTargeting = linkedMapOf<String, List<String>>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = listOf(value) }

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { customTargeting[key] = values.toList() }

        fun build() = PublisherAdRequest(customTargeting.toMap())
    }
}
