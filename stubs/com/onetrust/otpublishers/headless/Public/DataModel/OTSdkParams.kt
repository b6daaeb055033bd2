// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTSdkParams
// and its builder.
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(val otUxParams: OTUXParams?) {
    class SdkParamsBuilder private constructor() {
        private var otUxParams: OTUXParams? = null

        fun setOTUXParams(otUxParams: OTUXParams): SdkParamsBuilder = apply { this.otUxParams = otUxParams }

        fun build() = OTSdkParams(otUxParams)

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
