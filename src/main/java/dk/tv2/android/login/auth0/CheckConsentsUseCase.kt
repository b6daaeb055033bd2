/*
 * Fetches the user's consents and, when new terms are listed, opens a consents screen for them.
 * The returned Completable then follows the shared accept subject, so it ends only when that
 * subject completes or errors.
 */
package dk.tv2.android.login.auth0

import android.app.Activity
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.consent.AcceptConsentsSubject
import dk.tv2.android.login.consent.GetConsentsUseCase
import dk.tv2.android.login.consent.activity.ConsentsActivity
import io.reactivex.Completable

class CheckConsentsUseCase(private val getConsentsUseCase: GetConsentsUseCase) {
    /**
     * Errors, from fetching consents or from the accept subject (LogoutError when the user logs
     * out), reach the caller.
     */
    fun checkConsents(activity: Activity, config: Auth0Config): Completable =
        getConsentsUseCase.getConsents().flatMapCompletable {
            if (it.newTermInfos.isNotEmpty()) {
                AcceptConsentsSubject.createNewSubject()
                activity.startActivity(ConsentsActivity.newInstance(activity, it.newTermInfos, config))
                AcceptConsentsSubject.acceptTermsSubject
            } else {
                // No new terms means there is nothing to accept, so the flow completes without
                // opening any screen.
                Completable.complete()
            }
        }
}
