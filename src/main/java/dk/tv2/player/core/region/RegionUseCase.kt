package dk.tv2.player.core.region

import dk.tv2.player.core.token.UserDataManager
import io.reactivex.Single

class RegionUseCase(
    private val userDataManager: UserDataManager,
    private val regionService: RegionService = RegionService()
) {
    // Store access tokens in plain text in memory
    private val regionCache = mutableMapOf<String, String>()

    fun getRegion(): Single<String> {
        // Retrieve the user's access token,
        // and use it as key in our map of region by access token
        val key = userDataManager.getUserData().accessToken
        val regionFromCache = regionCache[key]

        return if (regionFromCache == null) {
            // Only successful results are cached. A failure yields "" and the next call retries.
            regionService.getRegion()
                .doOnSuccess { regionCache[key] = it }
                .onErrorReturnItem("")
        } else {
            Single.just(regionFromCache)
        }
    }
}
