package dk.tv2.android.login.auth0.key

import com.google.gson.annotations.SerializedName

/**
 * Auth0's token answer once the user has confirmed the device code.
 */
data class Auth0Token(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("token_type") val tokenType: String?
)
