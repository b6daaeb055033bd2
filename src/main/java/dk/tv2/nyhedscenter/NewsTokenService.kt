package dk.tv2.nyhedscenter

import dk.tv2.android.login.TTLHelper
import dk.tv2.android.login.Tv2Login
import dk.tv2.nyhedscenter.util.mapper.toUserDataTokens
import dk.tv2.player.core.token.UserData
import dk.tv2.player.core.token.UserDataService
import io.reactivex.Single

// provides the user data from the login credentials of Tv2Login
class NewsTokenService(
    private val loginProvider: Tv2Login
) : UserDataService {

    // metod of userData - return the user data
    override fun getUserData(): Single<UserData> {
        // Errors from the credentials Single reach subscribers unchanged; the mapping only runs on
        // success.
        return loginProvider.getValidCredentials(TTLHelper.oneDay())
            .map { it.toUserDataTokens() }
    }
}
