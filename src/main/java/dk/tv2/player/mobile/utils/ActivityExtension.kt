/*
 * fullscreenOn locks sensor landscape, hides the system bars and action bar, and applies itself
 * again whenever the bars come back. fullscreenOff removes that listener first, then restores
 * sensor orientation, visible bars and the action bar.
 */
package dk.tv2.player.mobile.utils

import android.content.pm.ActivityInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.fullscreenOn() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    window?.decorView?.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    // Re-enter fullscreen once the system bars become visible again
    window?.decorView?.setOnSystemUiVisibilityChangeListener {
        if (it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // The listener is cleared before the recursive call because fullscreenOn installs a
            // new one.
            window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
            fullscreenOn()
        }
    }
    supportActionBar?.hide()
}

fun AppCompatActivity.fullscreenOff() {
    window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    supportActionBar?.show()
}
