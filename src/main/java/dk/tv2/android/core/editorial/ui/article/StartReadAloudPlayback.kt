/*
 * Starts read-aloud audio for this article through the podcast bridge and the view model's player,
 * then clears loading and shows the mini player.
 */
package dk.tv2.android.core.editorial.ui.article

import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.flow.update

private fun CoreArticleViewModel.startReadAloudPlayback(mediaSource: MediaSource) {
    // A missing context gives an empty title and image.
    val title = state.value.context?.title ?: ""
    val imageUrl = state.value.context?.posterImageUrl ?: ""

    podcastBridge.setReadAloud(title, articleId, imageUrl)
    podcastBridge.requestStartAudioService()
    setReadAloudMode(true)
    loadMediaSource(mediaSource, true, title, imageUrl)

    _state.update {
        it.copy(readAloud = it.readAloud.copy(isLoading = false))
    }
    podcastBridge.showMiniPlayer()
}
