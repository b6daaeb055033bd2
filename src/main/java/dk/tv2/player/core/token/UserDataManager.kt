/*
 * Fetches user data from a replaceable service, caches successful results in storage, and tells
 * registered logout listeners when the cached data is cleared.
 */
package dk.tv2.player.core.token

import dk.tv2.player.core.utils.extension.register

import io.reactivex.Single

class UserDataManager(
    private val userDataStorage: UserDataStorage,
    private var userDataService: UserDataService
) {

    private val listeners = arrayListOf<LogoutListener>()

    /**
     * Failures become EMPTY_USER_DATA instead of an error and are not saved, so the next
     * getUserData call asks the service again.
     */
    fun userData(): Single<UserData> = userDataService
        .getUserData()
        .doOnSuccess { userData ->
            userDataStorage.saveUserData(userData)
        }
        .onErrorReturnItem(EMPTY_USER_DATA)

    /**
     * Blocks the calling thread on the service while stored data has no access token; otherwise it
     * returns the cached value.
     */
    fun getUserData(): UserData {
        return if (userDataStorage.getUserData().isEmpty()) {
            userData().blockingGet()
        } else {
            userDataStorage.getUserData()
        }
    }

    fun clearUserData() {
        userDataStorage.clearUserData()
        listeners.forEach {
            it.onLogout()
        }
    }

    fun addListener(listener: LogoutListener) {
        listeners.register<LogoutListener>(listener)
    }

    fun removeListener(listener: LogoutListener) {
        listeners.remove(listener)
    }

    fun setService(userDataService: UserDataService) {
        this.userDataService = userDataService
    }

    companion object {
        val EMPTY_USER_DATA = emptyUserData()
    }
}
