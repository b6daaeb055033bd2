package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.player.entity.CoreVideo
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface ReelsEditorialApi {
    /**
     * One page of the reel feed that follows reel id; offset counts the pages already fetched
     * and context is the list the feed was opened from.
     */
    @GET("reels/")
    suspend fun getReels(
        @Query("id") id: String?,
        @Query("offset") offset: Int,
        @Query("context") context: String?,
    ): List<CoreVideo>

    companion object {
        operator fun invoke(retrofit: Retrofit): ReelsEditorialApi = retrofit.create(ReelsEditorialApi::class.java)
    }
}
