/*
 * Turns some failed responses into exceptions. For a non-2xx response it reads the JSON body's
 * code and throws RegisterDeviceErrorException with the body's message for 40301, or
 * UnauthorizedException for 50001. Other codes, bodies that are not JSON, and a missing code
 * field, which makes getInt throw JSONException, all let the response pass through.
 */
package dk.tv2.player.core.utils.network

import dk.tv2.player.core.error.error.RegisterDeviceErrorException
import dk.tv2.player.core.error.error.UnauthorizedException

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class DeviceErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            try {
                // peekBody copies the body without consuming it, so a response that is passed
                // through still has a readable body.
                val json = JSONObject(response.peekBody(Long.MAX_VALUE).string())
                val code = json.getInt(CODE)
                if (code == TO_MANNY_REGISTER_DEVICES_CODE) {
                    val message = json.getString(MESSAGE)
                    // The response is closed before the throw because the caller never receives
                    // it.
                    throw RegisterDeviceErrorException(message).also { response.close() }
                } else if (code == UNAUTHORIZED) {
                    throw UnauthorizedException().also { response.close() }
                }

            } catch (e: JSONException) {
                // Error bodies that are not the expected JSON are passed through
            }
        }
        return response
    }

    companion object {
        private const val CODE = "code"
        private const val MESSAGE = "message"
        private const val UNAUTHORIZED = 50001
        private const val TO_MANNY_REGISTER_DEVICES_CODE = 40301
    }
}
