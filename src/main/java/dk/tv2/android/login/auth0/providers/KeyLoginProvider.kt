/*
 * Implements LoginProvider using the key login screen. getLoginCredentials opens KeyLoginActivity
 * and waits on the shared KeyLoginSubject for its result. On success it records the login event,
 * saves the credentials and runs the consent check. Any consent error is turned into completion,
 * so the credentials are still emitted. A LogoutError also clears the stored login first.
 */
package dk.tv2.android.login.auth0.providers

import android.app.Activity
import android.content.Context
import com.auth0.android.authentication.storage.CredentialsManager
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.LoginEventsPromoter
import dk.tv2.android.login.auth0.CheckConsentsUseCase
import dk.tv2.android.login.auth0.GetSavedCredentialsUseCase
import dk.tv2.android.login.auth0.LoginProvider
import dk.tv2.android.login.auth0.key.KeyLoginActivity
import dk.tv2.android.login.auth0.key.KeyLoginSubject
import dk.tv2.android.login.consent.LogoutError
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.credentials.toCredentials
import io.reactivex.Completable
import io.reactivex.Single

class KeyLoginProvider(
    private val config: Auth0Config,
    private val manager: CredentialsManager,
    private val getSavedCredentialsUseCase: GetSavedCredentialsUseCase,
    private val loginEventsPromoter: LoginEventsPromoter,
    private val checkConsentsUseCase: CheckConsentsUseCase
) : LoginProvider {

    override fun getSavedLoginCredentials(minTTL: Int): Single<LoginCredentials> =
        getSavedCredentialsUseCase.getSavedLoginCredentials(minTTL)

    override fun getLoginCredentials(activity: Activity, onLoginSuccesful: () -> Unit): Single<LoginCredentials> {
        // A SingleSubject accepts only one result, so a new one is created before the activity
        // starts. Otherwise an earlier login's result or error would be replayed.
        KeyLoginSubject.createNewSubject()
        KeyLoginActivity.start(activity, config)
        return KeyLoginSubject.keyLoginSubject
            .map {
                loginEventsPromoter.onLogin(it)
                manager.saveCredentials(it.toCredentials())
                it
            }
            .flatMap { credentials ->
                checkConsentsUseCase
                    .checkConsents(activity, config)
                    .doOnError { error ->
                        if (error is LogoutError) {
                            // The Completable that logout returns is ignored, but clearing and the
                            // logout event happen inside the call itself.
                            logout(activity)
                        }
                    }
                    .onErrorComplete()
                    .doOnEvent { error ->
                        if (null == error) {
                            onLoginSuccesful.invoke()
                        }
                    }
                    .andThen(Single.just(credentials))
            }
    }

    override fun logout(context: Context): Completable {
        // The work runs at once when logout is called, so the returned Completable is already
        // complete.
        manager.clearCredentials()
        loginEventsPromoter.onLogout()
        return Completable.complete()
    }
}
