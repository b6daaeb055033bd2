/*
 * Turns the CredentialsManager's callback read into a Single. On success it parses the Auth0
 * Credentials into LoginCredentials; on failure it passes the CredentialsManagerException on as
 * the Single's error.
 */
package dk.tv2.android.login.auth0

import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.BaseCallback
import com.auth0.android.result.Credentials
import dk.tv2.android.login.jwt.LoginCredentialsParser
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Single

/**
 * The saved credentials, parsed. Fails when none are saved.
 */
class GetCredentialsUseCase(
    private val manager: CredentialsManager,
    private val loginCredentialsParser: LoginCredentialsParser
) {
    /**
     * Nothing runs until subscription, and each subscriber triggers its own read.
     */
    fun getCredentials(): Single<LoginCredentials> = Single.create { emitter ->
        manager.getCredentials(object : BaseCallback<Credentials, CredentialsManagerException> {
            override fun onSuccess(credentials: Credentials?) {
                // A null credentials value throws a NullPointerException here instead of reaching
                // the parser.
                emitter.onSuccess(loginCredentialsParser.getParsedLoginCredentials(credentials!!))
            }

            override fun onFailure(error: CredentialsManagerException) {
                emitter.onError(error)
            }
        })
    }
}
