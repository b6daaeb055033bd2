/*
 * Keeps the registered LoginListener instances and relays each login or logout to all of them in
 * registration order.
 */
package dk.tv2.android.login

import dk.tv2.android.login.credentials.LoginCredentials
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes login and logout events from the providers to the registered listeners.
 */
class LoginEventsPromoter {
    /**
     * Copy-on-write: each dispatch iterates a snapshot, so a listener may remove itself while it
     * is being told.
     */
    private val listeners = CopyOnWriteArrayList<LoginListener>()

    fun addListener(listener: LoginListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    fun onLogin(credentials: LoginCredentials) {
        listeners.forEach { it.onLogin(credentials) }
    }

    fun onLogout() {
        listeners.forEach { it.onLogout() }
    }
}
