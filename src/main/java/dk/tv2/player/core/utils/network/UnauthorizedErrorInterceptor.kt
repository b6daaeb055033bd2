package dk.tv2.player.core.utils.network

import dk.tv2.player.core.error.error.UnauthorizedException

import okhttp3.Interceptor

import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a 500 whose JSON body has code 50001 into UnauthorizedException; other responses pass
 * through.
 */
internal object UnauthorizedErrorInterceptor : Interceptor {

    private const val CODE = "code"
    private const val UNAUTHORIZED = 50001
    private const val SERVER_ERROR = 500

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {

        val response = chain.proceed(chain.request())
        if (response.code == SERVER_ERROR) {
            // A missing or non-integer code, or a non-object body, raises JSONException here.
            try {
                // Peek so the body stays readable for the caller
                if (JSONObject(response.peekBody(Long.MAX_VALUE).string()).getInt("code") == UNAUTHORIZED)

                    throw UnauthorizedException().also { response.close() }

            } catch (e: JSONException) {
                // Not a JSON error body with a code; pass the response on unchanged
            }
        }
        return response
    }
}
