package dk.tv2.android.login.auth0

import android.app.Activity
import android.content.Context
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Completable
import io.reactivex.Single

/**
 * One way of signing in (Auth0 web page or device code) with its saved credentials and logout.
 */
interface LoginProvider {
    fun getSavedLoginCredentials(minTTL: Int): Single<LoginCredentials>

    fun getLoginCredentials(activity: Activity, onLoginSuccesful: () -> Unit): Single<LoginCredentials>

    fun logout(context: Context): Completable
}
