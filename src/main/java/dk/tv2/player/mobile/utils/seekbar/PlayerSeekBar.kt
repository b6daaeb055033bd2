/*
 * Wraps a SeekBar with a position label that follows the thumb and a remaining-time label. It
 * passes change events on to listeners registered through setOnSeekBarChangeListener. Each
 * progress change rewrites both labels and moves the position label under the thumb. It also fades
 * that label out while it overlaps the remaining-time label. Touch tracking lifts and enlarges the
 * position label, and the label drops back when tracking stops. Progress values are formatted as
 * milliseconds.
 */
package dk.tv2.player.mobile.utils.seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.ColorInt
import dk.tv2.player.mobile.R
import dk.tv2.player.mobile.controls.formatter.PlaybackTimeFormatter
import dk.tv2.player.mobile.databinding.LayoutSeekBarBinding

class PlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), SeekBar.OnSeekBarChangeListener {

    private val timeFormatter = PlaybackTimeFormatter
    /**
     * A listener already in the list is not added again. Listeners are called in registration
     * order after the labels are updated.
     */
    private val listeners = mutableListOf<SeekBar.OnSeekBarChangeListener>()
    private val progressUpDistance = resources.getDimension(R.dimen.progress_up_distance)
    /**
     * Holds whether the position label is faded out, so the hide and show animations start only
     * when the overlap state changes.
     */
    private var isPositionOverlapping = false
    private val binding: LayoutSeekBarBinding =
        LayoutSeekBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The wrapper is the only listener on the inner SeekBar, and outside listeners are reached
        // through the forwarding list.
        binding.playerSeekBar.setOnSeekBarChangeListener(this)
    }

    fun setAccentColor(@ColorInt color: Int) {
        binding.playerSeekBar.progressTintList = ColorStateList.valueOf(color)
        binding.playerSeekBar.thumbTintList = ColorStateList.valueOf(color)
    }

    fun setProgress(progress: Int) {
        binding.playerSeekBar.progress = progress
    }

    fun setMax(max: Int) {
        binding.playerSeekBar.max = max
        // Remaining time is progress minus max, so it is zero or negative while progress is in
        // range. Progress 30000 with max 90000 formats -60000 ms.
        binding.durationTextView.text = timeFormatter.formatMs(binding.playerSeekBar.progress.toLong() - binding.playerSeekBar.max)
    }

    fun getPlayerThumbCenterX(): Float =
        binding.playerSeekBar.thumb.bounds.exactCenterX() - binding.playerSeekBar.thumbOffset / 2

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        binding.positionTextView.text = timeFormatter.formatMs(progress.toLong())
        binding.durationTextView.text = timeFormatter.formatMs(progress.toLong() - binding.playerSeekBar.max)
        // Sets the label's left edge to the thumb center value, and the overlap check that follows
        // reads this new translation.
        binding.positionTextView.translationX = getPlayerThumbCenterX()
        toggleProgressVisibility()
        listeners.forEach { it.onProgressChanged(seekBar, progress, fromUser) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        animateProgressUp()
        listeners.forEach { it.onStartTrackingTouch(seekBar) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        animateProgressDown()
        listeners.forEach { it.onStopTrackingTouch(seekBar) }
    }

    // region Animations

    private fun animateProgressUp() {
        // Raises the label by the progress_up_distance dimension and scales it to 1.2 while the
        // user drags.
        binding.positionTextView.animate()
            .translationY(-progressUpDistance)
            .scaleX(SCALE_UP)
            .scaleY(SCALE_UP)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(SCALE_UP_DURATION)
            .start()
    }

    private fun animateProgressDown() {
        binding.positionTextView.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(SCALE_DOWN_DURATION)
            .start()
    }

    private fun toggleProgressVisibility() {
        // Before layout the widths are 0, so overlap cannot be measured and the current visibility
        // is kept.
        if (binding.positionTextView.width <= 0 || binding.durationTextView.width <= 0) return

        val overlap =
            binding.positionTextView.translationX + binding.positionTextView.width - binding.durationTextView.x
        if (overlap >= 0 && !isPositionOverlapping) {
            animateProgressHide()
            isPositionOverlapping = true
        } else if (overlap < 0 && isPositionOverlapping) {
            animateProgressShow()
            isPositionOverlapping = false
        }
    }

    private fun animateProgressHide() {
        binding.positionTextView.animate()
            .alpha(0f)
            .setDuration(OVERLAP_DURATION)
            .start()
    }

    private fun animateProgressShow() {
        binding.positionTextView.animate()
            .alpha(1f)
            .setDuration(OVERLAP_DURATION)
            .start()
    }
    // endregion

    companion object {
        private const val SCALE_UP_DURATION = 400L
        private const val SCALE_DOWN_DURATION = 100L
        private const val OVERLAP_DURATION = 200L
        private const val SCALE_UP = 1.2f
    }
}
