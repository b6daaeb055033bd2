/*
 * Renews Auth0 credentials with a refresh token and turns the callback result into a Single. A
 * SingleSubject is created and the renew request, carrying the configured scope, is started inside
 * apply. The callback then completes the subject with parsed LoginCredentials or with the
 * AuthenticationException.
 */
package dk.tv2.android.login.auth0

import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.BaseCallback
import com.auth0.android.result.Credentials
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.BaseUrlProvider
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.jwt.LoginCredentialsParser
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class RenewCredentialsUseCase(
    private val apiClient: AuthenticationAPIClient,
    private val config: Auth0Config,
    private val loginCredentialsParser: LoginCredentialsParser = LoginCredentialsParser()
) {
    fun getRenewedCredentials(refreshToken: String): Single<LoginCredentials> {
        // The request starts when this method is called, not on subscribe; the SingleSubject keeps
        // the result for subscribers that arrive later.
        return SingleSubject.create<LoginCredentials>().apply {
            apiClient.renewAuth(refreshToken)
                    .addParameter(KEY_SCOPE, BaseUrlProvider.getScope(config))
                    .start(object : BaseCallback<Credentials, AuthenticationException> {

                        override fun onSuccess(credentials: Credentials?) {
                            this@apply.onSuccess(loginCredentialsParser.getParsedLoginCredentials(credentials!!))
                        }

                        override fun onFailure(error: AuthenticationException) {
                            this@apply.onError(error)
                        }

                    })
        }
    }

    companion object {
        /**
         * Parameter name under which the scope value is sent with the renew request.
         */
        private const val KEY_SCOPE = "scope"
    }
}
