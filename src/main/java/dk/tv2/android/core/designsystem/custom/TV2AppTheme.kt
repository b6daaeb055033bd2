package dk.tv2.android.core.designsystem.custom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.LocalIsDarkTheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2SportTheme
import dk.tv2.android.core.designsystem.TV2WeatherTheme
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.designsystem.custom.resources.uimode.isSystemOrActivityInDarkTheme

/**
 * The theme of the given app: sport and weather get their brand colours, every other app the news
 * theme. [uiMode] resolves as in TV2NewsTheme; a null mode (not known yet) renders nothing.
 */
@Composable
fun TV2AppTheme(
    appIdentifier: AppIdentifier,
    uiMode: UiMode? = UiMode.FOLLOW_SYSTEM,
    content: @Composable () -> Unit,
) {
    if (uiMode == null) return
    when (appIdentifier) {
        AppIdentifier.SPORT, AppIdentifier.WEATHER -> {
            val isDarkTheme = when (uiMode) {
                UiMode.LIGHT -> false
                UiMode.DARK -> true
                UiMode.FOLLOW_SYSTEM -> isSystemOrActivityInDarkTheme()
            }
            CompositionLocalProvider(LocalIsDarkTheme provides isDarkTheme) {
                if (appIdentifier == AppIdentifier.SPORT) {
                    TV2SportTheme(darkTheme = isDarkTheme, content = content)
                } else {
                    TV2WeatherTheme(darkTheme = isDarkTheme, content = content)
                }
            }
        }

        else -> TV2NewsTheme(uiMode = uiMode, content = content)
    }
}
