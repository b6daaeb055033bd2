/*
 * Shares one replaceable CompletableSubject process-wide; createNewSubject swaps in a fresh,
 * unterminated one.
 */
package dk.tv2.android.login.consent

import io.reactivex.subjects.CompletableSubject

object AcceptConsentsSubject {
    var acceptTermsSubject: CompletableSubject = CompletableSubject.create()

    fun createNewSubject() {
        acceptTermsSubject = CompletableSubject.create()
    }
}
