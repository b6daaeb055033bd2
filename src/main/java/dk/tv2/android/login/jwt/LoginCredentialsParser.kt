/*
 * Maps Auth0 credentials onto LoginCredentials, turning each missing string into an empty one and
 * decoding the ID token's payload into the profile.
 */
package dk.tv2.android.login.jwt

import com.auth0.android.result.Credentials
import com.google.gson.Gson
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.credentials.Profile
import java.util.Date

/**
 * Turns Auth0 credentials into [LoginCredentials], with the profile read from the ID token.
 */
class LoginCredentialsParser(private val gson: Gson = Gson()) {

    fun getParsedLoginCredentials(credentials: Credentials): LoginCredentials {
        val now = System.currentTimeMillis()
        // Without expiresAt, expiresIn seconds are added to now: 3600 gives now plus 3,600,000 ms,
        // and with both missing it gives now.
        val expiresAt = credentials.expiresAt ?: Date(now + (credentials.expiresIn ?: 0L) * 1000)
        val idToken = credentials.idToken ?: ""
        // expiresIn is measured from expiresAt, so a past expiry gives a negative count.
        return LoginCredentials(
            account = credentials.accessToken ?: "",
            token = "",
            idToken = idToken,
            refreshToken = credentials.refreshToken ?: "",
            expiresIn = (expiresAt.time - now) / 1000,
            type = credentials.type ?: "",
            expiresAt = expiresAt,
            profile = gson.fromJson(JwtDecoder.getDecodedJwt(idToken), Profile::class.java),
            scope = credentials.scope ?: ""
        )
    }
}
