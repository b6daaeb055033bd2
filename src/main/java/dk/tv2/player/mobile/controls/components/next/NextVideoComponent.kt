/*
 * Drives a next-video overlay and an optional related-videos list from the controls' state. Each
 * render compares the incoming next-video data field by field with the current state and updates
 * only the image, title, progress or maximum that changed. The overlay animates out when the data
 * becomes null and in when it appears. The listeners set in bindView read the component's state at
 * tap time, so they invoke whichever play and cancel actions it holds then.
 */
package dk.tv2.player.mobile.controls.components.next

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.player.core.utils.imageloader.ImageLoader
import dk.tv2.player.core.utils.imageloader.PlayImageLoader
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.utils.decorator.HorizontalItemsOffsetDecoration

internal class NextVideoComponent(
    private val closeRelatedVideosButton: View,
    private val nextVideo: NextVideoComponentBindingWrapper,
    private val relatedVideosRecyclerView: RecyclerView? = null,
    private val imageLoader: ImageLoader = PlayImageLoader
) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // A null entry on either side makes each field compare as null, so data appearing or
        // vanishing also counts as a change here.
        if (newState.nextVideoData?.imageUrl != state.nextVideoData?.imageUrl) {
            setImage(newState)
        }
        if (newState.nextVideoData?.title != state.nextVideoData?.title) {
            setTitle(newState)
        }
        if (newState.nextVideoData?.progress != state.nextVideoData?.progress) {
            setProgress(newState)
        }
        if (newState.nextVideoData?.max != state.nextVideoData?.max) {
            setMax(newState)
        }

        // Only the switch to null hides the overlay; a change between two non-null entries leaves
        // its visibility alone.
        if (newState.nextVideoData != state.nextVideoData && newState.nextVideoData == null) {
            hideNextVideoUI()
        }
        if (newState.nextVideoData != state.nextVideoData && state.nextVideoData == null) {
            showNextVideoUI()
        }

        if (newState.relatedVideos != state.relatedVideos) {
            bindRelatedVideos(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        relatedVideosRecyclerView?.addItemDecoration(HorizontalItemsOffsetDecoration())
        closeRelatedVideosButton.setOnClickListener {
            controls.hideNextVideo()
        }

        nextVideo.playNextButton.setOnClickListener {
            state.nextVideoData?.playAction?.invoke()
        }
        nextVideo.cancelNextButton.setOnClickListener {
            state.nextVideoData?.cancelAction?.invoke()
        }
    }

    /**
     * Passes render a copy of the state with progress and maximum set to zero, so the progress bar
     * can be reset while the other next-video fields stay as they are; with no next-video data the
     * copy equals the current state.
     */
    override fun detach() {
        render(
            state.copy(
                nextVideoData = state.nextVideoData?.copy(
                    progress = MIN_PROGRESS,
                    max = MIN_PROGRESS
                )
            )
        )
    }

    private fun setTitle(newState: ControlsState) {
        nextVideo.nextVideoTitleTextView.text = newState.nextVideoData?.title.orEmpty()
    }

    private fun setProgress(newState: ControlsState) {
        nextVideo.progressNext.progress = newState.nextVideoData?.progress?.toFloat() ?: MIN_PROGRESS.toFloat()
    }

    private fun setMax(newState: ControlsState) {
        nextVideo.progressNext.maximum = newState.nextVideoData?.max?.toFloat() ?: MIN_PROGRESS.toFloat()
    }

    private fun hideNextVideoUI() {
        nextVideo.root.animateHide()
    }

    private fun showNextVideoUI() {
        nextVideo.root.animateShow()
    }

    private fun bindRelatedVideos(newState: ControlsState) {
        relatedVideosRecyclerView?.adapter = newState.relatedVideos
    }

    private fun setImage(newState: ControlsState) {
        val imageUrl = newState.nextVideoData?.imageUrl.orEmpty()
        // An empty or missing URL clears the image instead of loading, so an earlier picture is
        // not left showing.
        if (imageUrl.isNotEmpty()) {
            imageLoader.loadImage(
                nextVideo.nextVideoImageView,
                imageUrl
            )
        } else {
            nextVideo.nextVideoImageView.setImageDrawable(null)
        }
    }

    private companion object {
        const val MIN_PROGRESS = 0L
    }
}
