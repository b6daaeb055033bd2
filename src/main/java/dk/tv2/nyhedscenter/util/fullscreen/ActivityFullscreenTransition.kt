/*
 * Switches an activity into and out of a landscape immersive mode. Start locks landscape, hides
 * the status and navigation bars, and hides the support action bar. Stop locks portrait, drops the
 * listener, clears the flags and shows the action bar again. A null activity makes both calls do
 * nothing.
 */
package dk.tv2.nyhedscenter.util.fullscreen

import android.content.pm.ActivityInfo
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition

class ActivityFullscreenTransition(private val activity: AppCompatActivity?) : FullscreenTransition {
    override fun startFullscreen() {
        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // Ensure we adapt to hide systems bars should they become visible on gesture or timeout
            window?.decorView?.setOnSystemUiVisibilityChangeListener {
                // When the bars reappear, the fullscreen flag is gone. The listener then removes
                // itself and calls startFullscreen again, which reapplies the flags and registers
                // a new listener.
                if (it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0)
                    window?.decorView?.setOnSystemUiVisibilityChangeListener(null).run {
                        startFullscreen()
                    }
            }

            // Hide support action bar
            supportActionBar?.hide()
        }
    }

    override fun stopFullscreen() {
        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            supportActionBar?.show()
        }
    }
}
