/*
 * Holds one user's profile as an immutable data class; iss, sub, aud, iat and exp use the usual
 * token claim names, with iat and exp kept as Long numbers.
 */
package dk.tv2.player.core.token

/**
 * Every field is non-null, so whoever builds it must supply each value, including email and
 * picture.
 */
data class UserProfile(val id: String,
                       val googlePpId: String,
                       val dwhId: String,
                       val convivaId: String,
                       val adobeVid: String,
                       val givenName: String,
                       val nickname: String,
                       val name: String,
                       val picture: String,
                       val updatedAt: String,
                       val email: String,
                       val emailVerified: Boolean,
                       val iss: String,
                       val sub: String,
                       val aud: String,
                       val iat: Long,
                       val exp: Long)
