/*
 * Keeps user data only in a field, so it is lost with the instance; clearing stores the empty
 * placeholder, not null.
 */
package dk.tv2.player.core.token

class MemoryUserDataStorage : UserDataStorage {

    private var userData: UserData = emptyUserData()

    override fun saveUserData(userData: UserData) {
        this.userData = userData
    }

    override fun getUserData(): UserData {
        return this.userData
    }

    override fun clearUserData() {
        this.userData = emptyUserData()
    }
}
