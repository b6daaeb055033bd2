/*
 * Drives Auth0 hosted-page login and logout and wraps the callback results in RxJava subjects.
 * getLoginCredentials starts the web flow straight away. On success it saves the raw credentials
 * to the CredentialsManager, parses them into LoginCredentials, announces the login, and emits
 * them; every failure surfaces as NoLoginCredentialsException. The emitted credentials then pass
 * through a consent check, where a LogoutError triggers logout and any consent error is swallowed,
 * so the credentials still reach the caller. logout clears the stored credentials first and
 * completes whether the web logout succeeds or fails, announcing the logout in both cases.
 */
package dk.tv2.android.login.auth0.providers

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.auth0.android.Auth0
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.VoidCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.BaseUrlProvider
import dk.tv2.android.login.LoginEventsPromoter
import dk.tv2.android.login.auth0.CheckConsentsUseCase
import dk.tv2.android.login.auth0.GetSavedCredentialsUseCase
import dk.tv2.android.login.auth0.LoginProvider
import dk.tv2.android.login.consent.LogoutError
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.exception.NoLoginCredentialsException
import dk.tv2.android.login.jwt.LoginCredentialsParser

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.SingleSubject

/**
 * Uses the Auth0 web page to perform login
 */
class WebLoginProvider(
  private val manager: CredentialsManager,
  private val auth0: Auth0,
  private val getSavedCredentialsUseCase: GetSavedCredentialsUseCase,
  private val loginEventsPromoter: LoginEventsPromoter,
  private val config: Auth0Config,
  private val checkConsentsUseCase: CheckConsentsUseCase,
  private val loginCredentialsParser: LoginCredentialsParser = LoginCredentialsParser(),
) :
  LoginProvider {

  /**
   * Return saved login credentials.
   */
  override fun getSavedLoginCredentials(minTTL: Int) = getSavedCredentialsUseCase.getSavedLoginCredentials(minTTL)

  /**
   * Return login credentials.
   * onLoginSuccessful is called before any consent is handled for the user.
   */
  override fun getLoginCredentials(activity: Activity, onLoginSuccesful: () -> Unit): Single<LoginCredentials> {
    // Bridges the one-shot AuthCallback into a Single. The subject caches its result, so a
    // subscriber that attaches after the callback has fired still receives it.
    val subject = SingleSubject.create<LoginCredentials>()

    WebAuthProvider.login(auth0)
      .withScheme(BaseUrlProvider.getScheme(config))
      .withScope(BaseUrlProvider.getScope(config))
      .withAudience(config.audience)
      .start(activity, object : AuthCallback {
        override fun onSuccess(credentials: Credentials) {
          manager.saveCredentials(credentials)

          val enrichedCredentials = loginCredentialsParser.getParsedLoginCredentials(credentials)

          loginEventsPromoter.onLogin(enrichedCredentials)
          // Runs before the subject emits, so the caller is told of the login before the consent
          // check in the flatMap below starts.
          onLoginSuccesful()
          subject.onSuccess(enrichedCredentials)
        }

        // This shows the dialog and fails the subject.
        override fun onFailure(dialog: Dialog) {
          dialog.show()
          subject.onError(NoLoginCredentialsException())
        }

        override fun onFailure(exception: AuthenticationException) {
          subject.onError(NoLoginCredentialsException())
        }
      })

    return subject
      .flatMap {
        checkConsentsUseCase
          .checkConsents(activity, config)
          .doOnError { if (it is LogoutError) logout(activity) }
          .onErrorComplete()
          .andThen(Single.just(it))
      }
  }

  /**
   * Logs out the user from the auth0 system
   */
  override fun logout(context: Context): Completable {
    val subject = CompletableSubject.create()

    // Clearing happens before the browser round trip, so local credentials are gone even if the
    // web logout fails.
    manager.clearCredentials()
    WebAuthProvider.logout(auth0)
      .withScheme(BaseUrlProvider.getScheme(config))
      .start(context, object : VoidCallback {
        override fun onSuccess(payload: Void?) {
          loginEventsPromoter.onLogout()
          subject.onComplete()
        }

        // Treated like success: listeners are told of the logout and the Completable completes
        // rather than erroring.
        override fun onFailure(error: Auth0Exception) {
          loginEventsPromoter.onLogout()
          subject.onComplete()
        }
      })

    return subject
  }
}
