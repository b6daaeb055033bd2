/*
 * Adds four client-identification headers to every outgoing request, derived from the configured
 * Platform, the device manufacturer and a fixed version string, and otherwise passes the request
 * on unchanged.
 */
package dk.tv2.player.core.utils.network

import android.os.Build

import dk.tv2.player.core.Platform

import okhttp3.Interceptor

internal class TypeHeaderInterceptor(private val platform: Platform) : Interceptor {
    companion object {
        private const val CLIENT_PLATFORM = "Client-Platform"
        private const val CLIENT_PLATFORM_VERSION = "Client-Platform-AppVersion"
        private const val CLIENT_PLATFORM_AUDIENCE = "Client-Platform-Audience"
        private const val CLIENT_PLATFORM_CLASS = "Client-Platform-Class"

        private const val PLATFORM_ANDROID = "Android"
        private const val PLATFORM_ANDROID_TV = "AndroidTV"
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val platformAudience = getAudience(platform)
        // Only PlayTV maps to AndroidTV. For example, PlayTV sends Client-Platform AndroidTV with
        // audience PLAY, while Sport sends Android with audience Sport.
        val androidPlatform = if (platform == Platform.PlayTV) PLATFORM_ANDROID_TV else PLATFORM_ANDROID
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        val successfulRequest = chain.request().newBuilder()
            .addHeader(CLIENT_PLATFORM, androidPlatform)
            .addHeader(CLIENT_PLATFORM_CLASS, Build.MANUFACTURER)
            .addHeader(CLIENT_PLATFORM_AUDIENCE, platformAudience)
            .addHeader(CLIENT_PLATFORM_VERSION, "1.3.2")
            .build()
        return chain.proceed(successfulRequest)
    }

    private fun getAudience(activePlatform: Platform): String {
        // The when has no else branch, so it must cover every Platform value; a new value fails
        // compilation here until it is given an audience.
        return when (activePlatform) {
            Platform.Play, Platform.PlayTV -> "PLAY"
            Platform.Sport -> "Sport"
            Platform.News -> "News"
            Platform.Guide -> "Guide"
            Platform.Weather -> "Weather"
        }
    }
}
