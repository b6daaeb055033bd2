package dk.tv2.android.login

/**
 * Addresses and scopes derived from an [Auth0Config].
 */
object BaseUrlProvider {
    private const val SCOPE = "openid profile email offline_access"
    private const val CONSENTS_PATH = "consents/"

    /**
     * offline_access asks for a refresh token, which credential renewal needs.
     */
    fun getScope(config: Auth0Config): String = SCOPE

    fun getScheme(config: Auth0Config): String = config.scheme

    /**
     * The Auth0 tenant's base URL. As in the Auth0 SDK, a domain without a scheme means https.
     */
    fun getKeyLoginUrl(config: Auth0Config): String {
        val url = if (config.domain.startsWith("http")) config.domain else "https://${config.domain}"
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * The consent service lives under the sign-in domain.
     */
    fun getConsentUrl(config: Auth0Config): String = getKeyLoginUrl(config) + CONSENTS_PATH
}
