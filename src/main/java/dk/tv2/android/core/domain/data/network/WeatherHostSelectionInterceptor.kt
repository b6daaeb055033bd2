/*
 * Redirects every outgoing request to the weather host of the currently selected environment.
 * intercept keeps the original path and query, but swaps the scheme, host and port for those
 * returned by getEndpointUrl. getEndpointUrl reads CoreDomain.server on each call, so changing the
 * selection affects the next request without rebuilding the client.
 */
package dk.tv2.android.core.domain.data.network

import android.util.Log

import dk.tv2.android.core.domain.CoreDomain

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object WeatherHostSelectionInterceptor : Interceptor {

    const val DEV_ENDPOINT_URL = "https://weather.dev.example/"
    const val STAGE_ENDPOINT_URL = "https://weather.stage.example/"
    const val LOCAL_ENDPOINT_URL = "http://10.0.2.2:8080/"
    const val PROD_ENDPOINT_URL = "https://weather.api.example/"
    const val LOCAL_ENDPOINT = "local"
    const val PROD_ENDPOINT = "production"
    const val STAGE_ENDPOINT = "stage"
    const val DEV_ENDPOINT = "develop"

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest: Request = chain.request()

        // The port is copied too, so choosing local turns an https request on the default port
        // into an http request on port 8080 with the same path and query.
        val newUrl: HttpUrl = getEndpointUrl()
        Log.d("Dev old url ", originalRequest.url.toString())
        Log.d("Dev server choice ", CoreDomain.server.invoke())
        val url = originalRequest.url.newBuilder()
            .scheme(newUrl.scheme)
            .host(newUrl.host)
            .port(newUrl.port)
            .build()

        val request: Request = originalRequest.newBuilder()
            .url(url)
            .build()
        Log.d("Dev new url ", request.url.toString())
        return chain.proceed(request)
    }

    fun getEndpointUrl(): HttpUrl {
        // Any value other than the four known names falls back to the production URL, just as the
        // production name does.
        return when (CoreDomain.server.invoke()) {
            LOCAL_ENDPOINT ->
                LOCAL_ENDPOINT_URL.toHttpUrlOrNull()!!
            PROD_ENDPOINT ->
                PROD_ENDPOINT_URL.toHttpUrlOrNull()!!
            STAGE_ENDPOINT ->
                STAGE_ENDPOINT_URL.toHttpUrlOrNull()!!
            DEV_ENDPOINT ->
                DEV_ENDPOINT_URL.toHttpUrlOrNull()!!
            else ->
                PROD_ENDPOINT_URL.toHttpUrlOrNull()!!
        }
    }
}
