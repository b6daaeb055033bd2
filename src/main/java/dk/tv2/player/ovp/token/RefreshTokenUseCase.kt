/*
 * Exposes the user-data fetch as a Completable that drops the fetched value and keeps only
 * completion or error.
 */
package dk.tv2.player.ovp.token

import dk.tv2.player.core.token.UserDataManager
import io.reactivex.Completable

class RefreshTokenUseCase(private val userDataManager: UserDataManager) {

    fun refresh(): Completable =
        userDataManager.userData()
            .ignoreElement()
}
