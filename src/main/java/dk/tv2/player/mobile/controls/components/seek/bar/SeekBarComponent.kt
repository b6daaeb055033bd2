/*
 * Keeps the seek bar's progress and max in step with the state's position and duration, and turns
 * the user's drag into seek calls on the controls. Starting a drag calls seekStarted and hides the
 * play/pause button. When thumbnails are available, it also shows a preview image and hides the
 * skip buttons and header texts. Each user-driven progress change moves the preview to follow the
 * thumb and asks the controls for a bitmap at that position. Releasing calls seekFinished,
 * restores the hidden views and then calls seekTo with the final progress.
 */
package dk.tv2.player.mobile.controls.components.seek.bar

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.mobile.R
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.utils.seekbar.PlayerSeekBar

internal class SeekBarComponent(
    private val seekBar: PlayerSeekBar,
    private val playPauseButton: ImageButton,
    private val skipBackwardButton: TextView,
    private val skipForwardButton: TextView,
    private val thumbsImageView: ImageView,
    private val headerTitle: TextView? = null,
    private val headerSubtitle: TextView? = null
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setPosition(state)
        setDuration(state)
        bindSeekBar(seekBar, controls)
    }

    override fun renderState(newState: ControlsState) {
        if (newState.position != state.position) {
            setPosition(newState)
        }
        if (newState.duration != state.duration) {
            setDuration(newState)
        }
    }

    private fun bindSeekBar(seekBar: PlayerSeekBar, controls: MobileControls) {
        seekBar.setAccentColor(Tv2Player.getPlayerConfig().accentColor)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from setPosition arrives with fromUser false, so state renders
                // never move the preview or request thumbnails.
                if (fromUser && state.thumbnailsAvailable) {
                    thumbsImageView.apply {
                        translationX = calculateTranslateX(thumbsImageView, seekBar)
                        // The bitmap comes back through the callback and is set on the preview
                        // view; when it is called is up to the controls.
                        controls.onSeekProgressChanged(progress.toLong()) { bitmap -> setImageBitmap(bitmap) }
                    }
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {
                // The drag's starting progress goes to the controls as a Long, in the same unit as
                // the state's position.
                controls.seekStarted(seekbar.progress.toLong())
                playPauseButton.animateHide()
                if (state.thumbnailsAvailable) {
                    thumbsImageView.visibility = View.VISIBLE
                    skipBackwardButton.animateHide()
                    skipBackwardButton.animateHide()
                    skipForwardButton.animateHide()
                    headerTitle.animateHide()
                    headerSubtitle.animateHide()
                }
            }

            override fun onStopTrackingTouch(seekbar: SeekBar) {
                controls.seekFinished(seekbar.progress.toLong())
                playPauseButton.animateShow()
                // thumbnailsAvailable is read from the state again at release to decide which
                // views to restore.
                if (state.thumbnailsAvailable) {
                    thumbsImageView.visibility = View.GONE
                    skipBackwardButton.animateShow()
                    skipForwardButton.animateShow()
                    headerTitle.animateShow()
                    headerSubtitle.animateShow()
                }
                // seekTo runs last, after seekFinished and after the views are restored, with the
                // same final progress.
                controls.seekTo(seekbar.progress.toLong())
            }
        })
    }

    /**
     * Places the preview so that it is centred on the thumb but stays within the track. For
     * example, with a 200 px preview, a 1000 px bar and 20 px margins, the track is 960. A thumb
     * at 50 gives 0, one at 900 gives 960 - 200 = 760, and one at 500 gives 400.
     */
    private fun calculateTranslateX(thumbsView: View, seekBar: PlayerSeekBar): Float {
        val imageWidthHalf = thumbsView.width / 2F
        val thumbCenterX = seekBar.getPlayerThumbCenterX()
        // The margin dimension is subtracted once for each side of the bar.
        val trackSize = seekBar.width - seekBar.resources.getDimensionPixelSize(R.dimen.player_seek_bar_margins) * 2

        return when {
            thumbCenterX < imageWidthHalf -> 0F
            thumbCenterX + imageWidthHalf > trackSize -> trackSize.toFloat() - thumbsView.width
            else -> thumbCenterX - imageWidthHalf
        }
    }

    private fun setPosition(state: ControlsState) {
        seekBar.setProgress(state.position.toInt())
    }

    private fun setDuration(state: ControlsState) {
        // Duration is narrowed with toInt to become the bar's max, in the same unit as the
        // progress set from the position.
        seekBar.setMax(state.duration.toInt())
    }
}
