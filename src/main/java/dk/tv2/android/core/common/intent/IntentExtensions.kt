package dk.tv2.android.core.common.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens the mail app with a new mail to email; does nothing when no mail app is installed.
 */
fun Activity.sendEmailIntent(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
