/*
 * Builds a Retrofit from the shared NetworkComponents instance, reusing its setup but pointing it
 * at the MPX API base URL.
 */
package dk.tv2.player.mpx.network

import dk.tv2.player.core.utils.network.NetworkComponents
import retrofit2.Retrofit

internal object MpxRetrofitFactory {
    fun create(): Retrofit {
        return NetworkComponents.retrofit.newBuilder()
            .baseUrl("https://mpx.services.broadcaster.example/api/")
            .build()
    }
}
