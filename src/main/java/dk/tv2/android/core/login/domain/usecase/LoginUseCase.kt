package dk.tv2.android.core.login.domain.usecase

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.common.coroutine.ApplicationScope
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.LoginListener
import dk.tv2.android.login.Tv2Login
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The app's access to the sign-in library: login and logout from an activity, the logged-in state
 * as a flow, developer-mode access, and the login cookie for web views. Every login and logout the
 * library reports updates [isLoggedIn], the ads' trace id and the app's listener.
 */
@Singleton
class LoginUseCase @Inject constructor(
    private val tv2Login: Tv2Login,
    private val adRepository: AdRepository,
    private val developerModeRepository: DeveloperModeRepository,
    private val auth0Config: Auth0Config,
    @ApplicationScope private val coroutineScope: CoroutineScope,
) {
    private val isLoggedIn = MutableStateFlow(safeGetIsLoggedIn())

    private var onLogin: (String) -> Unit = {}
    private var onLogout: () -> Unit = {}

    init {
        tv2Login.setLoginListener(object : LoginListener {
            override fun onLogin(credentials: LoginCredentials) {
                val traceId = credentials.profile.googlePpId ?: ""
                isLoggedIn.value = true
                setAuthCookie(credentials.accessToken)
                coroutineScope.launch { adRepository.setTraceId(traceId) }
                this@LoginUseCase.onLogin(traceId)
            }

            override fun onLogout() {
                isLoggedIn.value = false
                setAuthCookie(null)
                coroutineScope.launch { adRepository.setTraceId("") }
                this@LoginUseCase.onLogout()
            }
        })
    }

    fun isLoggedIn(): StateFlow<Boolean> = isLoggedIn.asStateFlow()

    /**
     * The app's listener: onLogin gets the user's trace id (the ads' publisher-provided id).
     */
    fun setLoginListener(onLogin: (String) -> Unit, onLogout: () -> Unit) {
        this.onLogin = onLogin
        this.onLogout = onLogout
    }

    fun safeGetIsLoggedIn(): Boolean = try {
        tv2Login.hasValidCredentials()
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    /**
     * Opens the sign-in page; a refused, failed or cancelled login calls onFailure.
     */
    suspend fun safeLogin(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        try {
            withContext(Dispatchers.Main) { tv2Login.loginSuspend(activity) }
            onSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            onFailure()
        }
    }

    /**
     * Sign-up starts on the same sign-in page, which offers to create a user.
     */
    suspend fun safeRegister(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) =
        safeLogin(activity, onSuccess, onFailure)

    fun launchSafeLogin(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        coroutineScope.launch { safeLogin(activity, onSuccess, onFailure) }
    }

    fun launchSafeRegister(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        coroutineScope.launch { safeRegister(activity, onSuccess, onFailure) }
    }

    /**
     * Signs out; the saved credentials are gone whether or not the sign-in page answers.
     */
    suspend fun safeLogout(context: Context) {
        try {
            withContext(Dispatchers.Main) { tv2Login.logout(context).await() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Whether the signed-in user may use developer mode; false when nobody is signed in.
     */
    suspend fun safeGetIsDeveloperMode(): Boolean = try {
        safeGetIsLoggedIn() && developerModeRepository.getIsDeveloperMode(tv2Login.getValidCredentialsSuspend().accessToken)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    /**
     * The signed-in user's email; empty when nobody is signed in or the profile has none.
     */
    suspend fun safeGetEmail(): String = try {
        if (safeGetIsLoggedIn()) tv2Login.getValidCredentialsSuspend().profile.email.orEmpty() else ""
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    /**
     * Web views share the signed-in user's session: the access token goes in a cookie for the
     * sign-in domain.
     */
    fun setTv2AuthCookieForWebViewInstances() {
        coroutineScope.launch {
            val accessToken = try {
                if (tv2Login.hasValidCredentials()) tv2Login.getValidCredentialsSuspend().accessToken else null
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            withContext(Dispatchers.Main) { setAuthCookie(accessToken) }
        }
    }

    private fun setAuthCookie(accessToken: String?) {
        try {
            val url = "https://${auth0Config.domain}"
            val cookie = if (accessToken != null) {
                "$AUTH_COOKIE=$accessToken; Secure"
            } else {
                "$AUTH_COOKIE=; Max-Age=0; Secure"
            }
            CookieManager.getInstance().setCookie(url, cookie)
        } catch (e: Exception) {
            // No WebView provider on this device: web views cannot be used anyway.
            Timber.e(e)
        }
    }

    private suspend fun Completable.await() = suspendCancellableCoroutine { continuation ->
        val disposable = subscribe({ continuation.resume(Unit) }, { continuation.resumeWithException(it) })
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    private companion object {
        const val AUTH_COOKIE = "auth_token"
    }
}
