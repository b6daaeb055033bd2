/*
 * Looks up the current credentials first, then posts the acceptance with their access token as the
 * bearer header.
 */
package dk.tv2.android.login.consent

import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.android.login.auth0.GetCredentialsUseCase
import io.reactivex.Completable

/**
 * Records the signed-in user's acceptance of one term.
 */
class AcceptConsentUseCase internal constructor(
    private val api: ConsentApi,
    private val getCredentialsUseCase: GetCredentialsUseCase
) {
    /**
     * Uses the library's shared consent API and credentials use case.
     */
    constructor() : this(Tv2LoginLibrary.consentApi, Tv2LoginLibrary.credentialsUseCase)

    /**
     * Sends the platform by its enum name. If getCredentials fails, the Completable fails and the
     * API is not called.
     */
    fun acceptConsent(id: Int, consentText: String, platform: Platform): Completable =
        getCredentialsUseCase.getCredentials()
            .flatMapCompletable { api.acceptConsent(ConsentApi.bearer(it.accessToken), id, consentText, platform.name) }
}
