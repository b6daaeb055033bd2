package dk.tv2.android.core.common.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity

/**
 * The activity this context belongs to, unwrapping ContextWrappers; throws when there is none.
 */
fun Context.findActivity(): ComponentActivity =
    findActivityOrNull() as? ComponentActivity
        ?: throw IllegalStateException("No activity for this context")

/**
 * The activity this context belongs to, or null, e.g. in a preview.
 */
fun Context.findActivityOrNull(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@JvmName("findActivityOrNullOf")
fun findActivityOrNull(context: Context): Activity? = context.findActivityOrNull()

/**
 * Opens this app's page in the system settings, e.g. to grant a refused permission.
 */
fun openAppSettingsScreen(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", context.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
