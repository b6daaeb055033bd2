/*
 * Shows live playback progress as a percentage bar, with a position label that follows the bar and
 * a duration label. setMax only writes the duration text. setProgress formats the current time and
 * turns it into a percentage of the start-to-stop window. It then moves the position label to
 * match and hides it when it would run into the duration label.
 */
package dk.tv2.player.mobile.utils.seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import dk.tv2.player.mobile.controls.formatter.LivePlaybackTimeFormatter
import dk.tv2.player.mobile.databinding.LayoutLiveProgressBarBinding
import kotlin.math.roundToInt

class LiveProgressBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val timeFormatter = LivePlaybackTimeFormatter
    private val binding: LayoutLiveProgressBarBinding = LayoutLiveProgressBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setAccentColor(@ColorInt color: Int) {
        binding.progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setProgress(start: Int, stop: Int, currentTimeSeconds: Int) {
        binding.positionTextView.text = timeFormatter.formatSec(currentTimeSeconds)
        val progress = getProgress(currentTimeSeconds, start, stop)
        binding.progressBar.progress = progress
        setCurrentTimePosition(progress)
    }

    fun setMax(stop: Int) {
        binding.durationTextView.text = timeFormatter.formatSec(stop)
    }

    // Dividing in float so the percentage is rounded instead of truncated
    private fun getProgress(currentTimeSeconds: Int, start: Int, stop: Int): Int {
        // A window of zero or negative length gives 0 instead of dividing by zero. Example: start
        // 100, stop 300 and current 150 give 100 * 50 / 200 = 25.
        return if (stop - start > 0) {
            (HUNDRED_PERCENT * (currentTimeSeconds - start)).div(stop - start).roundToInt()
        } else {
            0
        }
    }

    private fun setCurrentTimePosition(progress: Int) {
        // Pixel offset of the progress along the bar: 25 percent of a 400 px bar is 100 px. It is
        // then shifted left by half the duration label's width.
        val position = (progress).times(binding.progressBar.width).div(HUNDRED_PERCENT)
        var translateX = position - (binding.durationTextView.width.div(2))

        // Ensure translation is not negative
        if (translateX < 0) {
            translateX = 0f
        }

        // Hide position text if it is overlapping duration text
        if (isTextColliding(translateX)) {
            binding.positionTextView.visibility = View.GONE
        } else {
            binding.positionTextView.visibility = View.VISIBLE
            binding.positionTextView.translationX = translateX
        }
    }

    /**
     * Uses laid-out edges, so before the first layout the left and right values are 0.
     */
    private fun isTextColliding(translateX: Float) =
        binding.positionTextView.right + translateX >= binding.durationTextView.left

    companion object {
        private const val HUNDRED_PERCENT = 100f
    }
}
