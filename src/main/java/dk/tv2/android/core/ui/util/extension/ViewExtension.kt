/*
 * Installs a click listener that drops any click arriving within debounceTime milliseconds of the
 * last click that ran the action.
 */
package dk.tv2.android.core.ui.util.extension

import android.os.SystemClock
import android.view.View

fun View.clickWithDebounce(debounceTime: Long = 600L, action: ()->Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastclickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastclickTime < debounceTime) return
            else action()

            // Only accepted clicks reset the timer, so ignored clicks do not extend the window.
            lastclickTime = SystemClock.elapsedRealtime()
        }
    })
}
