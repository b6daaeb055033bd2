/*
 * Creates user data managers, each with its own in-memory storage; setService only affects
 * managers created afterwards.
 */
package dk.tv2.player.core.token

object UserDataManagerFactory {

    private var service: UserDataService = EmptyUserDataService()

    fun create(): UserDataManager {
        val userDataStorage = MemoryUserDataStorage()

        return UserDataManager(
            userDataStorage,
            service
        )
    }

    fun setService(service: UserDataService) {
        this.service = service
    }
}
