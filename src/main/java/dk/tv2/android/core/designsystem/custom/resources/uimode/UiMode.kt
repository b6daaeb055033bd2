package dk.tv2.android.core.designsystem.custom.resources.uimode

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** The theme the user picked: always light, always dark, or whatever the device uses. */
enum class UiMode {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
}

/**
 * Whether the app shows dark: dark is only honoured for logged-in users (as MainActivity sets the
 * night mode), so a logged-out user, LIGHT or a not yet known mode give light.
 */
@Composable
@ReadOnlyComposable
fun UiMode?.isAppInDarkTheme(isLoggedIn: Boolean): Boolean = when {
    this == null || !isLoggedIn -> false
    this == UiMode.LIGHT -> false
    this == UiMode.DARK -> true
    else -> isSystemOrActivityInDarkTheme()
}

/**
 * True when either the device (system configuration) or the hosting activity's configuration is
 * in night mode.
 */
@Composable
@ReadOnlyComposable
fun isSystemOrActivityInDarkTheme(): Boolean {
    val activityNight = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val systemNight = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return activityNight == Configuration.UI_MODE_NIGHT_YES || systemNight == Configuration.UI_MODE_NIGHT_YES
}
