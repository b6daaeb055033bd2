package dk.tv2.player.core.token

import io.reactivex.Single

/**
 * Default implementation of UserDataService. Returns empty UserData.
 *
 * Can be set on the UserDataManagerFactory by calling `UserDataManagerFactory.setService(service: UserDataService)`
 */
class EmptyUserDataService : UserDataService {

    /**
     * Never fails. Callers always get data whose accessToken is empty.
     */
    override fun getUserData(): Single<UserData> = Single.just(emptyUserData())
}
