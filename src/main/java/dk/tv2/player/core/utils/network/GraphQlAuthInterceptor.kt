/*
 * Puts the raw access token, with no prefix, into the Authorization header of each GraphQL request
 * when the current user data holds a non-empty token. Otherwise the request is forwarded
 * unchanged, and the token is read anew for every request.
 */
package dk.tv2.player.core.utils.network

import dk.tv2.player.core.token.UserDataManager

import okhttp3.Interceptor
import okhttp3.Response

class GraphQlAuthInterceptor(private val userDataManager: UserDataManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userData = userDataManager.getUserData()
        return if (userData.accessToken.isEmpty()) {
            chain.proceed(chain.request())
        } else {
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader(AUTHORIZATION, userData.accessToken)
                    .build()
            )
        }
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
