/*
 * Builds one Auth0 client, its authentication API client and a CredentialsManager over shared
 * preferences, then wires the use cases that read, parse and renew saved credentials. The init
 * block picks the login provider from config.platform: KeyLoginProvider for PlayTV and
 * WebLoginProvider for every other platform. Login, logout and saved-credential reads go through
 * that provider. The init block also fills companion fields shared by the whole process, so the
 * library built last sets the store, config and consent API seen elsewhere. Suspend variants
 * bridge the Rx Singles to coroutines.
 */
package dk.tv2.android.login

import android.app.Activity
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import dk.tv2.android.login.auth0.CheckConsentsUseCase
import dk.tv2.android.login.auth0.GetCredentialsUseCase
import dk.tv2.android.login.auth0.GetSavedCredentialsUseCase
import dk.tv2.android.login.auth0.LoginProvider
import dk.tv2.android.login.auth0.RenewCredentialsUseCase
import dk.tv2.android.login.auth0.providers.KeyLoginProvider
import dk.tv2.android.login.auth0.providers.WebLoginProvider
import dk.tv2.android.login.consent.ConsentApi
import dk.tv2.android.login.consent.GetConsentsUseCase
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.jwt.LoginCredentialsParser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The sign-in library for one app: Auth0 web login (device-code login on [Platform.PlayTV]),
 * credentials kept by the Auth0 CredentialsManager, and the consent check after login.
 */
class Tv2LoginLibrary(context: Context, private val config: Auth0Config) : Tv2Login {

    private val auth0 = Auth0(config.clientId, config.domain).apply { isOIDCConformant = true }
    private val apiClient = AuthenticationAPIClient(auth0)
    /**
     * Uses the application context, so the preference store never keeps a passed-in Activity
     * alive.
     */
    private val manager = CredentialsManager(apiClient, SharedPreferencesStorage(context.applicationContext))
    private val loginCredentialsParser = LoginCredentialsParser()
    private val loginEventsPromoter = LoginEventsPromoter()
    private val getCredentialsUseCase = GetCredentialsUseCase(manager, loginCredentialsParser)
    private val getSavedCredentialsUseCase = GetSavedCredentialsUseCase(
        getCredentialsUseCase,
        RenewCredentialsUseCase(apiClient, config, loginCredentialsParser)
    )
    private val checkConsentsUseCase: CheckConsentsUseCase

    private val loginProvider: LoginProvider

    /**
     * These companion fields are lateinit, so reading them before any library has been constructed
     * throws UninitializedPropertyAccessException.
     */
    init {
        credentialsManager = manager
        credentialsUseCase = getCredentialsUseCase
        loginConfig = config
        consentApi = ConsentApi.create(BaseUrlProvider.getConsentUrl(config))
        checkConsentsUseCase = CheckConsentsUseCase(GetConsentsUseCase())
        loginProvider = when (config.platform) {
            Platform.PlayTV -> KeyLoginProvider(
                config, manager, getSavedCredentialsUseCase, loginEventsPromoter, checkConsentsUseCase
            )
            else -> WebLoginProvider(
                manager, auth0, getSavedCredentialsUseCase, loginEventsPromoter, config,
                checkConsentsUseCase, loginCredentialsParser
            )
        }
    }

    override fun login(activity: Activity, onLoginSuccesful: () -> Unit): Single<LoginCredentials> =
        loginProvider.getLoginCredentials(activity, onLoginSuccesful)

    /**
     * Calls login with the interface's default, empty success callback.
     */
    override suspend fun loginSuspend(activity: Activity): LoginCredentials = login(activity).await()

    override fun logout(context: Context): Completable = loginProvider.logout(context)

    override fun checkConsents(activity: Activity): Completable =
        checkConsentsUseCase.checkConsents(activity, config)

    /**
     * Answers from the CredentialsManager alone, with no parsing or renewal.
     */
    override fun hasValidCredentials(): Boolean = manager.hasValidCredentials()

    /**
     * minTTL is in seconds and defaults to five minutes through the interface.
     */
    override fun getValidCredentials(minTTL: Int): Single<LoginCredentials> =
        loginProvider.getSavedLoginCredentials(minTTL)

    override suspend fun getValidCredentialsSuspend(minTTL: Int): LoginCredentials =
        getValidCredentials(minTTL).await()

    override fun setLoginListener(listener: LoginListener) = loginEventsPromoter.addListener(listener)

    override fun removeLoginListener(listener: LoginListener) = loginEventsPromoter.removeListener(listener)

    /**
     * Resumes with the Single's value or rethrows its error in the caller. Cancelling the
     * coroutine disposes the subscription.
     */
    private suspend fun <T : Any> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
        var disposable: Disposable? = null
        disposable = subscribe(
            { continuation.resume(it) },
            { continuation.resumeWithException(it) }
        )
        continuation.invokeOnCancellation { disposable?.dispose() }
    }

    /**
     * Overwritten by every new Tv2LoginLibrary. credentialsManager stays private behind
     * getCredentialsManager.
     */
    companion object {
        private lateinit var credentialsManager: CredentialsManager
        internal lateinit var credentialsUseCase: GetCredentialsUseCase
        internal lateinit var loginConfig: Auth0Config
        internal lateinit var consentApi: ConsentApi

        /**
         * The credentials store of the library built last; the device-code activity saves into it.
         */
        fun getCredentialsManager(): CredentialsManager = credentialsManager
    }
}
