package dk.tv2.android.login.auth0.key

import com.google.gson.annotations.SerializedName

/**
 * Auth0's answer to a device-code request: the code the user types (or scans) and how long and how
 * often to poll for the token, in seconds.
 */
data class Auth0Key(
    @SerializedName("device_code") val deviceCode: String,
    @SerializedName("user_code") val userCode: String,
    @SerializedName("verification_uri") val verificationUri: String?,
    @SerializedName("verification_uri_complete") val verificationUriComplete: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("interval") val interval: Long
)
