package dk.tv2.android.login

import android.app.Activity
import android.content.Context
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The sign-in library's entry point: login, logout, consents and the saved credentials.
 */
interface Tv2Login {
    fun login(activity: Activity, onLoginSuccesful: () -> Unit = {}): Single<LoginCredentials>

    suspend fun loginSuspend(activity: Activity): LoginCredentials

    fun logout(context: Context): Completable

    fun checkConsents(activity: Activity): Completable

    fun hasValidCredentials(): Boolean

    /**
     * Saved credentials, renewed first when they have less than minTTL seconds left.
     */
    fun getValidCredentials(minTTL: Int = TTLHelper.fiveMinutes()): Single<LoginCredentials>

    suspend fun getValidCredentialsSuspend(minTTL: Int = TTLHelper.fiveMinutes()): LoginCredentials

    fun setLoginListener(listener: LoginListener)

    fun removeLoginListener(listener: LoginListener)
}
