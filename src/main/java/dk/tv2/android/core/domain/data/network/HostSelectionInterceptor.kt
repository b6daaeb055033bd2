/*
 * Sends each request made through the client to the server named by CoreDomain.server(). It
 * replaces only the scheme, host and port of the request URL, so the path and query stay as
 * Retrofit built them. The server name is read again on every request, and each request logs the
 * old URL, the chosen server and the new URL at debug level. Any name other than the four known
 * ones falls back to the production base.
 */
package dk.tv2.android.core.domain.data.network

import android.util.Log
import dk.tv2.android.core.domain.CoreDomain
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object HostSelectionInterceptor : Interceptor {
    const val PROD_ENDPOINT = "production"
    const val PROD_ENDPOINT_URL = "https://appservice.tv2api.dk/"
    const val DEV_ENDPOINT = "develop"
    const val DEV_ENDPOINT_URL = "https://appservice.tv2api.dev.tv2dev.dk/"
    const val STAGE_ENDPOINT = "stage"
    const val STAGE_ENDPOINT_URL = "https://appservice.tv2api.stage.tv2dev.dk/"
    const val LOCAL_ENDPOINT = "local"
    const val LOCAL_ENDPOINT_URL = "http://10.0.2.2:8080/"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val newHttpUrl: HttpUrl = getEndpointUrl()
        Log.d("Dev old url ", "${originalRequest.url}")
        Log.d("Dev server choice ", CoreDomain.server())
        // Example: with "local" chosen, a request built against the https base keeps its path but
        // leaves with scheme http and port 8080; the trailing slash of the endpoint base is not
        // copied.
        val newUrl = originalRequest.url.newBuilder().scheme(newHttpUrl.scheme).host(newHttpUrl.host).port(newHttpUrl.port).build()
        val newRequest: Request = originalRequest.newBuilder().url(newUrl).build()
        Log.d("Dev new url ", "${newRequest.url}")


        return chain.proceed(newRequest)
    }

    fun getEndpointUrl(): HttpUrl {
        return when (CoreDomain.server()) {
            PROD_ENDPOINT -> PROD_ENDPOINT_URL.toHttpUrlOrNull()!!
            DEV_ENDPOINT -> DEV_ENDPOINT_URL.toHttpUrlOrNull()!!
            STAGE_ENDPOINT -> STAGE_ENDPOINT_URL.toHttpUrlOrNull()!!
            LOCAL_ENDPOINT -> LOCAL_ENDPOINT_URL.toHttpUrlOrNull()!!
            else -> PROD_ENDPOINT_URL.toHttpUrlOrNull()!!
        }
    }
}
