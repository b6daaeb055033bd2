// Stand-in for the GrowthBook Kotlin SDK 3.0.x: network.NetworkDispatcher (fetches the features document) and
// GBNetworkDispatcherKtor. The SDK's dispatcher uses Ktor, which is not on the class path here: this one makes the
// same GET with OkHttp, on the calling thread.
package com.sdk.growthbook.network

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

interface NetworkDispatcher {
    fun consumeGETRequest(request: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit)
}

class GBNetworkDispatcherKtor(private val logsEnabled: Boolean = false) : NetworkDispatcher {
    private val client by lazy { OkHttpClient() }

    override fun consumeGETRequest(request: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        if (logsEnabled) Log.d(TAG, "GET $request")
        val body = try {
            client.newCall(Request.Builder().url(request).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $request")
                response.body?.string().orEmpty()
            }
        } catch (exception: Exception) {
            if (logsEnabled) Log.w(TAG, "GET $request failed", exception)
            onError(exception)
            return
        }
        onSuccess(body)
    }

    private companion object {
        const val TAG = "GrowthBook"
    }
}
