/*
 * Converts login credentials into the player's UserData token object, copying the token fields
 * directly and building a UserProfile from the credentials' profile.
 */
package dk.tv2.nyhedscenter.util.mapper

import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.player.core.token.UserData
import dk.tv2.player.core.token.UserProfile

/**
 * Profile id is copied as it is, while every profile field read with a fallback gets a default
 * when null: strings become an empty string, emailVerified becomes false, and iat and exp become
 * 0L.
 */
fun LoginCredentials.toUserDataTokens(): UserData {
    return UserData(
        accessToken = this.accessToken,
        type = this.type,
        idToken = this.idToken,
        refreshToken = this.refreshToken,
        scope = this.scope,
        expiresAt = this.expiresAt,
        profile = UserProfile(
            id = this.profile.id,
            googlePpId = this.profile.googlePpId ?: "",
            dwhId = this.profile.dwhId ?: "",
            convivaId = this.profile.convivaId ?: "",
            adobeVid = this.profile.adobeVid ?: "",
            givenName = this.profile.givenName ?: "",
            nickname = this.profile.nickname ?: "",
            name = this.profile.name ?: "",
            picture = this.profile.picture ?: "",
            updatedAt = this.profile.updatedAt ?: "",
            email = this.profile.email ?: "",
            emailVerified = this.profile.emailVerified ?: false,
            iss = this.profile.iss ?: "",
            sub = this.profile.sub ?: "",
            aud = this.profile.aud ?: "",
            iat = this.profile.iat ?: 0L,
            exp = this.profile.exp ?: 0L
        )
    )
}
