// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTUXParams
// and its builder (UI theme of the SDK's screens).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTUXParams private constructor(val otSdkTheme: String?) {
    class OTUXParamsBuilder private constructor() {
        private var otSdkTheme: String? = null

        fun setOTSDKTheme(theme: String): OTUXParamsBuilder = apply { otSdkTheme = theme }

        fun build() = OTUXParams(otSdkTheme)

        companion object {
            @JvmStatic
            fun newInstance() = OTUXParamsBuilder()
        }
    }
}
