package dk.tv2.android.login.consent

import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.android.login.auth0.GetCredentialsUseCase
import io.reactivex.Single

/**
 * The terms the signed-in user has not yet accepted. Fails when nobody is signed in.
 */
class GetConsentsUseCase internal constructor(
    private val api: ConsentApi = Tv2LoginLibrary.consentApi,
    private val getCredentialsUseCase: GetCredentialsUseCase = Tv2LoginLibrary.credentialsUseCase,
    private val config: Auth0Config = Tv2LoginLibrary.loginConfig
) {
    fun getConsents(): Single<Consents> = getCredentialsUseCase.getCredentials()
        .flatMap { api.getConsents(ConsentApi.bearer(it.accessToken), config.platform.name) }
}
