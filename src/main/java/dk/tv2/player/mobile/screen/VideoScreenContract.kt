/*
 * Defines the two sides of the video screen. The View takes display and playback commands, and the
 * Presenter takes lifecycle, orientation, user and playback events. onViewReady is the only member
 * that receives a View instance.
 */
package dk.tv2.player.mobile.screen

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta

interface VideoScreenContract {
    /**
     * Commands only: every method here returns nothing.
     */
    interface View {
        fun setFullscreenOn()
        fun setFullscreenOff()
        fun showNextVideoTeaser(video: Video)
        fun hideNextVideoTeaser()
        fun showProgress()
        fun showError(message: String)
        fun play(request: Request)
        fun replay()
        fun scrollToTop()
        fun hideReplayButton()
        fun hideRetryButton()
        fun hidePlayNextImageButton()
        fun showVideoDescription(description: String)
        fun showVideoTitle(title: String)
        fun showRelatedVideos(videos: List<Video>)
    }

    /**
     * Event entry points covering lifecycle, user requests, orientation changes, loaded metadata,
     * related videos and playback state.
     */
    interface Presenter {
        fun onViewReady(view: View)
        fun onViewResumed(isPortrait: Boolean)
        fun onViewDestroyed()
        fun onVideoSelected(video: Video)
        fun onVideoFinished()
        fun onPlayNextRequested()
        fun onReplayRequested()
        fun onLandscape()
        fun onPortrait()
        fun onVideoMetaLoaded(meta: Meta)
        fun onPlaybackError(error: Throwable)
        fun onPlaying()
        fun onRelatedVideosLoaded(videos: List<Video>)
    }
}
