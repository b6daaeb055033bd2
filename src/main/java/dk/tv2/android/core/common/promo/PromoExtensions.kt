package dk.tv2.android.core.common.promo

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * A view intent for the promo's action link, or null when the link is blank or no app can open it.
 */
fun getPromoIntent(action: String?, activity: Activity): Intent? {
    if (action.isNullOrBlank()) return null
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
    return intent.takeIf { it.resolveActivity(activity.packageManager) != null }
}
