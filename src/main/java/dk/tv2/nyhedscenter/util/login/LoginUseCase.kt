/*
 * Wraps a Tv2Login together with the Activity it was built with, so callers can log in, log out or
 * check consents without passing an Activity themselves; each method forwards a single call.
 */
package dk.tv2.nyhedscenter.util.login

import android.app.Activity
import dk.tv2.android.login.Tv2Login
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Completable
import io.reactivex.Single

class LoginUseCase(private val activity: Activity, private val tv2Login: Tv2Login) {
    fun login(onSuccess: () -> Unit = {}): Single<LoginCredentials> {
        return tv2Login.login(activity, onSuccess)
    }

    suspend fun loginSuspened(): LoginCredentials {
        return tv2Login.loginSuspend(activity)
    }

    fun logout(): Completable {
        return tv2Login.logout(activity)
    }

    fun checkConsents(): Completable {
        return tv2Login.checkConsents(activity)
    }

    fun isLoggedIn(): Boolean = tv2Login.hasValidCredentials()
}
