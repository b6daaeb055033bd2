package dk.tv2.android.core.common.sharesheet

import android.app.Activity
import android.content.Intent

/**
 * What to share: the text (usually with the link in it), the link alone, and what to do once the
 * sheet is shown, e.g. report the share.
 */
data class AndroidShareSheet(
    val shareText: String,
    val shareUrl: String = "",
    val onShare: () -> Unit = {},
)

/**
 * Shows the system share sheet for the text and then calls onShare.
 */
fun Activity.launchTextShareSheet(shareSheet: AndroidShareSheet) {
    val sendIntent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, shareSheet.shareText)
        .setType("text/plain")
    startActivity(Intent.createChooser(sendIntent, null))
    shareSheet.onShare()
}
