/*
 * Null-tolerant View helpers. show and hide switch visibility between VISIBLE and GONE. The
 * animated versions fade alpha over 150 ms and change visibility at the fade's start or end. Two
 * checks read screen orientation and system UI flags.
 */
package dk.tv2.player.mobile.controls

import android.content.res.Configuration
import android.view.View

private const val REVEAL_ANIMATION_DURATION = 150L

internal fun View?.show() {
    this?.visibility = View.VISIBLE
}

internal fun View?.hide() {
    this?.visibility = View.GONE
}

/**
 * The view turns visible in the start action, so the alpha rise can be seen.
 */
internal fun View?.animateShow() {
    val viewAnimateShow = this
    this?.animate()
        ?.alpha(1f)
        ?.setDuration(REVEAL_ANIMATION_DURATION)
        ?.withStartAction { viewAnimateShow.show() }
        ?.start()
}

/**
 * GONE is applied only after the fade ends.
 */
internal fun View?.animateHide() {
    val viewAnimateHide = this
    this?.animate()
        ?.alpha(0f)
        ?.setDuration(REVEAL_ANIMATION_DURATION)
        ?.withEndAction { viewAnimateHide.hide() }
        ?.start()
}

internal fun View.isInLandscape(): Boolean {
    val resources = this.resources
    val orientation = resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Any nonzero system UI flag counts as fullscreen.
 */
internal fun View.isFullscreen(): Boolean {
    return this.systemUiVisibility != 0
}
