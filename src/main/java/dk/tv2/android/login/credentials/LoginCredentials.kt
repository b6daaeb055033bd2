package dk.tv2.android.login.credentials

import com.auth0.android.result.Credentials
import java.util.Date

/**
 * A signed-in user's tokens and the profile read from the ID token. [account] holds the access
 * token; expiresIn is the number of seconds left when the credentials were read.
 */
data class LoginCredentials(
    val account: String,
    val token: String,
    val idToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val type: String,
    val expiresAt: Date,
    val profile: Profile,
    val scope: String = ""
) {
    val accessToken: String
        get() = account
}

/**
 * The Auth0 form the CredentialsManager saves.
 */
fun LoginCredentials.toCredentials(): Credentials =
    Credentials(idToken, accessToken, type, refreshToken, expiresAt, scope)
