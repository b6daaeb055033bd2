/*
 * Adds and removes login listeners by forwarding each call straight to the given Tv2Login.
 */
package dk.tv2.nyhedscenter.util.login

import dk.tv2.android.login.LoginListener
import dk.tv2.android.login.Tv2Login

class LoginListenerUseCase(private val tv2Login: Tv2Login) {
    fun setLoginListener(listener: LoginListener) = tv2Login.setLoginListener(listener)
    fun removeLoginListener(listener: LoginListener) = tv2Login.removeLoginListener(listener)
}
