package dk.tv2.android.login.auth0.key

import io.reactivex.Single

/**
 * One token request for a device code (off the main thread); it fails while the user has not yet
 * confirmed the code, and the caller polls.
 */
class GetAuth0TokenUseCase {
    fun getAuth0Token(clientId: String, deviceCode: String, url: String): Single<Auth0Token> =
        DeviceCodeApi.create(url).getToken(clientId, deviceCode)
}
