/*
 * Fetches the region from a fixed host and turns a missing value into an empty string.
 */
package dk.tv2.player.core.region

import io.reactivex.Single

class RegionService(private val api: RegionApi = RegionApi.get()) {

    fun getRegion(): Single<String> = api.getRegion(HOST).map { it.value.orEmpty() }

    companion object {
        private const val HOST = "login.streaming.example"
    }
}
