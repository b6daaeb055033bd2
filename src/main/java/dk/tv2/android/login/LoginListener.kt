package dk.tv2.android.login

import dk.tv2.android.login.credentials.LoginCredentials

/**
 * Told about every login and logout the library performs.
 */
interface LoginListener {
    fun onLogin(credentials: LoginCredentials)
    fun onLogout()
}
