package dk.tv2.android.core.editorial.domain.repository.reels

import dk.tv2.android.core.editorial.domain.data.network.api.ReelsEditorialApi
import dk.tv2.android.core.player.entity.CoreVideo
import javax.inject.Inject
import timber.log.Timber

class ReelsRepository @Inject constructor(
    private val reelsApi: ReelsEditorialApi,
) {
    /**
     * One page of reels after reelId; a failure is thrown to the caller.
     */
    suspend fun fetchReelList(
        reelId: String?,
        offsetIndex: Int,
        dataContext: String?,
    ): List<CoreVideo> = reelsApi.getReels(id = reelId, offset = offsetIndex, context = dataContext)

    /**
     * The reel feed opened from a teaser: the teaser's reel first, then the first page after it.
     * When that page cannot be fetched, only the teaser's reel.
     */
    suspend fun getReels(video: CoreVideo): List<CoreVideo> {
        val following = try {
            fetchReelList(reelId = video.videoId, offsetIndex = 0, dataContext = null)
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
        return listOf(video) + following.filter { it.videoId != video.videoId }
    }
}
