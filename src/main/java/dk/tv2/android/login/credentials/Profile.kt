package dk.tv2.android.login.credentials

import com.google.gson.annotations.SerializedName

/**
 * The claims of the ID token, read with Gson from its decoded payload.
 */
data class Profile(
    val id: String,
    val googlePpId: String?,
    val dwhId: String?,
    val convivaId: String?,
    val adobeVid: String?,
    @SerializedName("given_name") val givenName: String?,
    val nickname: String?,
    val name: String?,
    val picture: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val email: String?,
    @SerializedName("email_verified") val emailVerified: Boolean?,
    val iss: String?,
    val sub: String?,
    val aud: String?,
    val iat: Long?,
    val exp: Long?
)
