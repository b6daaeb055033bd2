package dk.tv2.android.core.designsystem.custom.compose

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.core.content.ContextCompat

/** Clickable without the ripple or any other press indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * Asks for the notification permission through [launcher] on Android 13 and later when it is not
 * granted yet; earlier versions need no runtime permission.
 */
fun checkNotificationPermission(
    activity: ComponentActivity,
    launcher: ActivityResultLauncher<String>,
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val granted = ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.POST_NOTIFICATIONS,
    ) == PackageManager.PERMISSION_GRANTED
    if (!granted) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

/** The id of the drawable with the given name, 0 when the name is null, blank or unknown. */
@SuppressLint("DiscouragedApi")
fun Context.getDrawableResIdFromString(name: String?): Int {
    if (name.isNullOrBlank()) return 0
    return resources.getIdentifier(name, "drawable", packageName)
}

@JvmName("drawableResIdFromString")
fun getDrawableResIdFromString(context: Context, name: String?): Int =
    context.getDrawableResIdFromString(name)
