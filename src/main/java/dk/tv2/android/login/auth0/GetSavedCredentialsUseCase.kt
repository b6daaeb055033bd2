/*
 * Returns stored credentials, renewing them when expiresIn is below minTTL. One shared subject
 * marks a renewal in flight, so callers that find stale credentials at the same time wait for a
 * single renewal instead of each starting one. Renewal failures fall back to the stale
 * credentials.
 */
package dk.tv2.android.login.auth0

import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class GetSavedCredentialsUseCase(private val getCredentialsUseCase: GetCredentialsUseCase,
                                 internal val renewCredentialsUseCase: RenewCredentialsUseCase) {
    var credentialsSubject = PublishSubject.create<LoginCredentials>()

    init {
        // Starts completed so the first stale read begins a renewal rather than waiting.
        credentialsSubject.onComplete()
    }

    fun getSavedLoginCredentials(minTTL: Int): Single<LoginCredentials> {
        return getCredentialsUseCase.getCredentials()
            .flatMap { credentials ->
                when {
                    credentials.expiresIn < minTTL -> {
                        // A completed subject means no renewal is in progress; otherwise wait for the running one.
                        if (credentialsSubject.hasComplete()) {
                            // Replaced before renewing so later callers see an open subject and
                            // wait on it.
                            credentialsSubject = PublishSubject.create()
                            renewCredentialsUseCase.getRenewedCredentials(credentials.refreshToken)
                                    .doOnSuccess {
                                        credentialsSubject.onNext(it)
                                        credentialsSubject.onComplete()
                                    }
                                    .doOnError { credentialsSubject.onComplete() }
                                    .onErrorReturn { credentials }
                        } else {
                            // If the subject completes without a value, as after a failed renewal,
                            // firstOrError errors and the stale credentials are returned.
                            credentialsSubject.distinct()
                                    .firstOrError()
                                    .onErrorReturn { credentials }
                        }
                    }
                    else -> {
                        credentialsSubject.onComplete()
                        Single.just(credentials)
                    }
                }
            }
    }
}
