/*
 * Signs outgoing OkHttp requests with an Authorization header that combines the stored access
 * token, the device id and the current ISO 8601 time. User data is read on every request, so a
 * changed token applies from the next call.
 */
package dk.tv2.player.core.utils.network

import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.utils.device.DeviceIdProvider
import dk.tv2.player.core.utils.time.Iso8601TimeProvider

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val userDataManager: UserDataManager,
    private val timeProvider: Iso8601TimeProvider,
    private val deviceIdProvider: DeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userData = userDataManager.getUserData()
        // An empty token means no header is added at all, rather than a header with an empty
        // access_token field.
        return if (userData.accessToken.isEmpty()) {
            chain.proceed(chain.request())
        } else {
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader(
                        AUTHORIZATION,
                        createAuthHeader(
                            userData.accessToken,
                            timeProvider.currentIso8061Time(),
                            deviceIdProvider.getDeviceId()
                        )
                    )
                    .build()
            )
        }
    }

    /**
     * Placeholders are filled in order: the token goes into access_token, the device id into nonce
     * and the time into timestamp. client_token and signature are always the literal text null.
     */
    private fun createAuthHeader(token: String, currentTime: String, deviceUID: String): String {
        return "client_token=null;access_token=%s;nonce=%s;timestamp=%s;signature=null".format(
            token,
            deviceUID,
            currentTime
        )
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
