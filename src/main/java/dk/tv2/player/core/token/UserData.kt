/*
 * Tokens and profile of a signed-in user; expiresAt defaults to the creation time.
 */
package dk.tv2.player.core.token

import java.util.Date

data class UserData(
    val accessToken: String,
    val type: String,
    val idToken: String,
    val refreshToken: String,
    val scope: String,
    val expiresAt: Date = Date(),
    val profile: UserProfile
)
