/*
 * Reports whether Tv2Login holds valid credentials and exposes its Single of valid credentials as
 * the source of the user profile.
 */
package dk.tv2.nyhedscenter.util.login

import dk.tv2.android.login.Tv2Login
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Single

class UserProfileUseCase(private val tv2Login: Tv2Login) {
    fun isLoggedIn(): Boolean = tv2Login.hasValidCredentials()

    fun getUserProfile(): Single<LoginCredentials> = tv2Login.getValidCredentials()
}
