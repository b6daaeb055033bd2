// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: ImaSdkFactory,
// which makes the other IMA objects.
package com.google.ads.interactivemedia.v3.api

import android.content.Context

class ImaSdkFactory private constructor() {
    fun createAdDisplayContainer() = AdDisplayContainer()

    fun createStreamDisplayContainer() = StreamDisplayContainer()

    fun createImaSdkSettings() = ImaSdkSettings()

    /**
     * Both overloads ignore the container, which the IMA SDK's loader uses to show its ads.
     */
    fun createAdsLoader(context: Context, settings: ImaSdkSettings, container: AdDisplayContainer) = AdsLoader(context, settings)

    fun createAdsLoader(context: Context, settings: ImaSdkSettings, container: StreamDisplayContainer) = AdsLoader(context, settings)

    fun createAdsRenderingSettings() = AdsRenderingSettings()

    fun createAdsRequest() = AdsRequest()

    fun createLiveStreamRequest(assetKey: String, apiKey: String) = StreamRequest(assetKey, apiKey)

    companion object {
        private val sharedFactory by lazy { ImaSdkFactory() }

        @JvmStatic
        fun getInstance(): ImaSdkFactory = sharedFactory
    }
}
