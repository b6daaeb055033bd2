/*
 * Holds the one-result channel through which KeyLoginActivity returns credentials or an error to
 * the code that started it.
 */
package dk.tv2.android.login.auth0.key

import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.subjects.SingleSubject

object KeyLoginSubject {
    var keyLoginSubject: SingleSubject<LoginCredentials> = SingleSubject.create<LoginCredentials>()

    fun createNewSubject() {
        keyLoginSubject = SingleSubject.create<LoginCredentials>()
    }
}
