package dk.tv2.android.login.consent

import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.android.login.auth0.GetCredentialsUseCase
import io.reactivex.Completable

/**
 * Tells the consent service the user put off a term of this condition type for now.
 */
class PostponeConsentUseCase internal constructor(
    private val api: ConsentApi,
    private val getCredentialsUseCase: GetCredentialsUseCase
) {
    constructor() : this(Tv2LoginLibrary.consentApi, Tv2LoginLibrary.credentialsUseCase)

    fun postponeConsent(conditionType: String, consentText: String, platform: Platform): Completable =
        getCredentialsUseCase.getCredentials()
            .flatMapCompletable {
                api.postponeConsent(ConsentApi.bearer(it.accessToken), conditionType, consentText, platform.name)
            }
}
