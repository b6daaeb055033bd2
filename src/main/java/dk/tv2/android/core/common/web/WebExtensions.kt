package dk.tv2.android.core.common.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens url in the browser and then calls onOpened; a blank url or no browser opens nothing.
 */
fun Activity.safeOpenLinkInBrowser(url: String, onOpened: () -> Unit = {}) {
    if (url.isBlank()) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        onOpened()
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

@JvmName("safeOpenLinkInBrowserOf")
fun safeOpenLinkInBrowser(activity: Activity, url: String, onOpened: () -> Unit = {}) =
    activity.safeOpenLinkInBrowser(url, onOpened)
