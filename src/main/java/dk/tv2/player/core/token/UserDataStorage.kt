package dk.tv2.player.core.token

/**
 * Contract for storing UserData
 */
interface UserDataStorage {
    fun saveUserData(userData : UserData)
    /**
     * The return type is non-null. UserDataManager treats empty data as nothing stored.
     */
    fun getUserData(): UserData
    fun clearUserData()
}
