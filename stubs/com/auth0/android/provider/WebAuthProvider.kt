// Stand-in for Auth0.Android 1.29's WebAuthProvider (com.auth0.android:auth0), which the registry serves but which needs a
// browser with Android Support Library custom tabs and the Auth0 sign-in page at run time. Here the web login completes at
// once for a test user, who gets an ID token and an access token (unsigned JWTs: header, claims, empty signature) issued by
// the configured domain for the configured client, audience and scope; logout completes at once. Both answer on the main
// thread, as the browser round trip would. Only the members the app calls: login/logout, withScheme/withScope/withAudience, start.
// Compiled over the served class of the same name (the app's build puts its own classes after the AAR classes).
package com.auth0.android.provider

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.auth0.android.Auth0
import com.auth0.android.result.Credentials
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WebAuthProvider {

    class Builder internal constructor(private val account: Auth0) {
        private var scheme = "https"
        private var scope = "openid"
        private var audience: String? = null

        fun withScheme(scheme: String): Builder = apply { this.scheme = scheme }
        fun withScope(scope: String): Builder = apply { this.scope = scope }
        fun withAudience(audience: String): Builder = apply { this.audience = audience }

        fun start(activity: Activity, callback: AuthCallback) {
            val credentials = TestUser.credentials(account, scope, audience)
            Handler(Looper.getMainLooper()).post { callback.onSuccess(credentials) }
        }
    }

    class LogoutBuilder internal constructor(private val account: Auth0) {
        private var scheme = "https"

        fun withScheme(scheme: String): LogoutBuilder = apply { this.scheme = scheme }

        fun start(context: Context, callback: VoidCallback) {
            Handler(Looper.getMainLooper()).post { callback.onSuccess(null) }
        }
    }

    /** The test user every stand-in web login signs in. */
    internal object TestUser {
        const val ID = "standin-test-user"
        const val EMAIL = "test.user@example.com"
        private const val EXPIRES_IN_SECONDS = 86_400L

        fun credentials(account: Auth0, scope: String, audience: String?): Credentials {
            val now = System.currentTimeMillis() / 1000
            val issuer = account.domainUrl
            val idClaims = JSONObject()
                .put("iss", issuer).put("sub", "auth0|$ID").put("aud", account.clientId)
                .put("iat", now).put("exp", now + EXPIRES_IN_SECONDS)
                .put("id", ID).put("dwhId", "dwh-$ID").put("googlePpId", "ppid-$ID")
                .put("convivaId", "conviva-$ID").put("adobeVid", "vid-$ID")
                .put("name", "Test User").put("given_name", "Test").put("nickname", "test.user")
                .put("picture", "").put("email", EMAIL).put("email_verified", true)
                .put("updated_at", isoDate(now))
            val accessClaims = JSONObject()
                .put("iss", issuer).put("sub", "auth0|$ID").put("aud", audience ?: account.clientId)
                .put("iat", now).put("exp", now + EXPIRES_IN_SECONDS).put("scope", scope)
            return Credentials(jwt(idClaims), jwt(accessClaims), "Bearer", "refresh-$ID-$now", EXPIRES_IN_SECONDS)
                .withScope(scope)
        }

        private fun Credentials.withScope(scope: String) =
            Credentials(idToken, accessToken, type, refreshToken, expiresAt, scope)

        private fun jwt(claims: JSONObject): String =
            part(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + part(claims) + "."

        private fun part(json: JSONObject): String =
            Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        private fun isoDate(seconds: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(seconds * 1000))
    }

    companion object {
        @JvmStatic
        fun login(account: Auth0): Builder = Builder(account)

        @JvmStatic
        fun logout(account: Auth0): LogoutBuilder = LogoutBuilder(account)
    }
}
