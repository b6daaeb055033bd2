package dk.tv2.android.login.auth0.key

import io.reactivex.Single

/**
 * Asks Auth0 at url for a device code (off the main thread).
 */
class GetAuth0KeyUseCase {
    fun getAuth0Key(clientId: String, audience: String, scope: String, url: String): Single<Auth0Key> =
        DeviceCodeApi.create(url).getKey(clientId, audience, scope)
}
