/*
 * Tells whether the UI mode service reports television mode; a missing or non-UiModeManager
 * service yields false.
 */
package dk.tv2.player.core.utils.extension

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

fun Context.isTv(): Boolean {
    return getSystemService(Context.UI_MODE_SERVICE)
        .let { it as? UiModeManager }
        ?.let { it.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION } ?: false
}
