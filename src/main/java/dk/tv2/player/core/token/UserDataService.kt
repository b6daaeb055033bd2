/*
 * Source of user data, delivered asynchronously as a single value.
 */
package dk.tv2.player.core.token

import io.reactivex.Single

interface UserDataService {
    fun getUserData(): Single<UserData>
}
