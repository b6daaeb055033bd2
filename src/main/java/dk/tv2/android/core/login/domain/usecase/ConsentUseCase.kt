package dk.tv2.android.core.login.domain.usecase

import android.app.Activity
import dk.tv2.android.login.Tv2Login
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The sign-in library's consent check: shows the terms the signed-in user has not yet accepted
 * and returns when they are dealt with.
 */
class ConsentUseCase @Inject constructor(
    private val tv2Login: Tv2Login,
) {
    /**
     * Returns when every new term is accepted or the user chose to log out (the library completes
     * either way).
     */
    suspend fun checkConsents(activity: Activity) = suspendCancellableCoroutine { continuation ->
        val disposable = tv2Login.checkConsents(activity)
            .subscribe({ continuation.resume(Unit) }, { continuation.resume(Unit) })
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
