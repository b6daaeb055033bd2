package dk.tv2.android.login.jwt

import android.util.Base64

/**
 * Reads a JWT's payload (its claims) without checking the signature.
 */
object JwtDecoder {
    private const val EMPTY_CLAIMS = "{}"

    /**
     * The payload's JSON text; "{}" when the token has no payload part.
     */
    fun getDecodedJwt(jwt: String): String {
        val parts = jwt.split(".")
        if (parts.size < 2 || parts[1].isEmpty()) return EMPTY_CLAIMS
        val bytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return String(bytes, Charsets.UTF_8)
    }
}
