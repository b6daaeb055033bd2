/*
 * Resizes the player by reassigning its layout params height, either to the window decor view's
 * width or to 0.
 */
package dk.tv2.nyhedscenter.util.extension

import androidx.appcompat.app.AppCompatActivity

import dk.tv2.player.mobile.embedded.MobilePlayerView

fun MobilePlayerView.matchParentHeight() {
    layoutParams = layoutParams.apply {
        // The cast throws if the view's context is not an AppCompatActivity.
        height = (context as AppCompatActivity).window.decorView.width
    }
}

fun MobilePlayerView.wrapContentHeight() {
    layoutParams = layoutParams.apply {
        height = 0
    }
}
