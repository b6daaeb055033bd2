// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): RequestConfiguration (test device ids).
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder = apply {
            this.testDeviceIds = testDeviceIds.orEmpty().toList()
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
