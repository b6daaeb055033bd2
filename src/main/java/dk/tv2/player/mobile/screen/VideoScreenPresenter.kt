/*
 * Holds the state behind the video screen: the related-video list, the currently open video and a
 * nullable view reference. Each callback turns an event into view commands, always through view?.
 * so events before onViewReady or after onViewDestroyed change state without touching the UI. The
 * next video is looked up with getNext on the stored list relative to currentVideo, both for the
 * end-of-video teaser and for play-next requests.
 */
package dk.tv2.player.mobile.screen

import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.mobile.utils.getNext

class VideoScreenPresenter : VideoScreenContract.Presenter {

    private val videos = mutableListOf<Video>()
    private var view: VideoScreenContract.View? = null
    private var currentVideo: Video? = null

    override fun onViewReady(view: VideoScreenContract.View) {
        this.view = view
        this.view?.showProgress()
    }

    override fun onViewDestroyed() {
        view = null
    }

    override fun onRelatedVideosLoaded(videos: List<Video>) {
        // Only the first non-empty list is stored; for example, 3 videos from the arguments
        // followed by 5 recommendations from the player keeps the 3.
        if (this.videos.isEmpty() && videos.isNotEmpty()) {
            this.videos.addAll(videos)
            view?.showRelatedVideos(videos)
        }
    }

    override fun onVideoSelected(video: Video) {
        open(video)
    }

    override fun onLandscape() {
        view?.setFullscreenOn()
    }

    override fun onPortrait() {
        view?.setFullscreenOff()
    }

    override fun onViewResumed(isPortrait: Boolean) {
        if (isPortrait) {
            view?.setFullscreenOff()
        } else {
            view?.setFullscreenOn()
        }
    }

    override fun onPlaying() {
        view?.hideNextVideoTeaser()
    }

    override fun onVideoFinished() {
        if (videos.isNotEmpty()) {
            // When getNext returns null, no teaser is shown.
            videos.getNext(currentVideo)?.let { nextVideo ->
                view?.showNextVideoTeaser(nextVideo)
            }
        }
    }

    override fun onPlayNextRequested() {
        if (videos.isNotEmpty()) {
            videos.getNext(currentVideo)?.let { nextVideo ->
                open(nextVideo)
            }
        }
    }

    override fun onReplayRequested() {
        view?.hideNextVideoTeaser()
        view?.hidePlayNextImageButton()
        view?.replay()
    }

    override fun onPlaybackError(error: Throwable) {
        view?.hidePlayNextImageButton()
        view?.hideReplayButton()
        view?.showError(error.message.toString())
    }

    override fun onVideoMetaLoaded(meta: Meta) {
        view?.showVideoTitle(meta.title)
        view?.showVideoDescription(meta.subtitle)
    }

    /**
     * Shared by list selection and play-next; currentVideo is set first so later getNext calls
     * step from this video. Title and description are replaced only when non-empty, otherwise the
     * previous text stays until onVideoMetaLoaded supplies new values.
     */
    private fun open(video: Video) {
        currentVideo = video
        view?.hidePlayNextImageButton()
        view?.hideReplayButton()
        view?.showProgress()
        view?.scrollToTop()
        view?.hideRetryButton()

        if (video.meta.title.isNotEmpty()) {
            view?.showVideoTitle(video.meta.title)
        }

        if (video.meta.subtitle.isNotEmpty()) {
            view?.showVideoDescription(video.meta.subtitle)
        }

        view?.play(video.request)
    }
}
