/*
 * Turns failures of an OkHttp call into the app's own error types. The request is forwarded
 * unchanged and a successful response passes straight through. Only an IOException thrown while
 * proceeding is inspected.
 */
package dk.tv2.android.core.domain.data.network.error

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            when (e) {
                // Unknown host and timeout failures are reported as NetworkErrorException,
                // any other IOException is rethrown unchanged
                is UnknownHostException,
                is SocketTimeoutException -> {
                    // The original exception is not attached as a cause, so its message and stack
                    // are lost here.
                    throw NetworkErrorException()
                }
                else -> throw e
            }
        }
    }
}
