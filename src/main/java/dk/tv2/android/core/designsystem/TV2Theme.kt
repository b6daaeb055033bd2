/*
 * Builds the Compose themes for the news, sport and weather sections. Each theme picks a light or
 * dark Material color scheme and the matching TV2CustomColors, provides the palette through
 * LocalTV2ColorsPalette, and wraps the content in MaterialTheme. The news theme also publishes
 * LocalIsDarkTheme and keeps the window's status and navigation bar appearance in step with the
 * chosen mode, both when the mode changes and on resume. Extension properties on MaterialTheme
 * read the palette and brand colors back out.
 */
package dk.tv2.android.core.designsystem

import android.view.Window
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dk.tv2.android.core.common.activity.findActivityOrNull
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.designsystem.custom.resources.uimode.isSystemOrActivityInDarkTheme
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun TV2NewsTheme(
    uiMode: UiMode? = UiMode.FOLLOW_SYSTEM,
    content: @Composable () -> Unit,
) {
    // A null uiMode renders nothing, neither the content nor the system bar effect.
    if (uiMode == null) return
    val isDarkTheme = when (uiMode) {
        UiMode.LIGHT -> false
        UiMode.DARK -> true
        // Only FOLLOW_SYSTEM consults the device or activity setting; LIGHT and DARK ignore it.
        UiMode.FOLLOW_SYSTEM -> isSystemOrActivityInDarkTheme()
    }
    val newsColors = when (isDarkTheme) {
        true -> newsDarkColors()
        else -> newsColors()
    }
    val customColors = when (isDarkTheme) {
        true -> DarkCoreCustomColors
        false -> LightCoreCustomColors
    }
    CompositionLocalProvider(
        LocalTV2ColorsPalette provides customColors,
        LocalIsDarkTheme provides isDarkTheme
    ) {
        MaterialTheme(
            colorScheme = newsColors,
        ) {
            content()
        }
    }
    // Uses the same isDarkTheme value as the colors, so the bar icons always match the palette
    // chosen above.
    TV2NewsSystemUIThemeEffect(isDarkTheme)
}

@Composable
private fun TV2NewsSystemUIThemeEffect(isDarkMode: Boolean) {
    val context = LocalContext.current
    val activity = findActivityOrNull(context)

    // When the context does not resolve to an activity, there is no window to style, so the whole
    // effect is skipped.
    if (activity == null) return

    val window = activity.window

    // Because the effect is keyed on isDarkMode, it restarts on each change, and the new value is
    // applied once per launch.
    LaunchedEffect(isDarkMode) {
        snapshotFlow { isDarkMode }
            .distinctUntilChanged()
            .collect { isDark -> configureSystemUi(window, isDark) }
    }

    // Keyed on window and mode, so recompositions reuse the callback, while a mode change produces
    // one that captures the new value.
    val onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit = remember(window, isDarkMode) {
        { _, event ->
            when (event) {
                // Reapply the system bar appearance when the activity resumes
                Lifecycle.Event.ON_RESUME -> configureSystemUi(window, isDarkMode)
                else -> Unit
            }
        }
    }

    ComposableLifecycle(
        fragmentAware = true,
        onEvent = onEvent,
    )
}

/**
 * The light-appearance flags request dark bar icons. For example, isDarkMode = true sets both
 * flags to false, giving light icons suited to dark bars.
 */
fun configureSystemUi(window: Window, isDarkMode: Boolean) {
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    insetsController.isAppearanceLightStatusBars = !isDarkMode
    insetsController.isAppearanceLightNavigationBars = !isDarkMode
}

/**
 * Unlike the news theme, this one takes a plain Boolean, leaves the system bars untouched and does
 * not provide LocalIsDarkTheme, so readers below it see its default of false.
 */
@Composable
fun TV2SportTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val sportColors = when (darkTheme) {
        true -> sportDarkColors()
        else -> sportColors()
    }

    val customColors = when (darkTheme) {
        true -> DarkCoreCustomColors
        false -> LightCoreCustomColors
    }
    CompositionLocalProvider(
        LocalTV2ColorsPalette provides customColors,
    ) {
        MaterialTheme(
            colorScheme = sportColors,
        )
        {
            content()
        }
    }
}

/**
 * Follows the same pattern as the sport theme and has the same limits on system bars and
 * LocalIsDarkTheme.
 */
@Composable
fun TV2WeatherTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val weatherColors = when (darkTheme) {
        true -> weatherDarkColors()
        else -> weatherColors()
    }
    val customColors = when (darkTheme) {
        true -> DarkCoreCustomColors
        false -> LightCoreCustomColors
    }
    CompositionLocalProvider(
        LocalTV2ColorsPalette provides customColors,
    ) {
        MaterialTheme(
            colorScheme = weatherColors,
        ) {
            content()
        }
    }
}

/**
 * Only four roles are overridden; every other role keeps the Material 3 light default.
 * onPrimaryContainer takes the palette's primary text color.
 */
@Composable
fun newsColors(): ColorScheme =
    lightColorScheme(
        primary = TV2Colors.NEWS_PRIMARY,
        onPrimaryContainer = LightCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.NEWS_SECONDARY,
        tertiary = TV2Colors.NEWS_TERTIARY
    )

/**
 * Uses the same brand colors as the light news scheme, but the roles that are not set fall back to
 * the dark defaults.
 */
@Composable
fun newsDarkColors(): ColorScheme =
    darkColorScheme(
        primary = TV2Colors.NEWS_PRIMARY,
        onPrimaryContainer = DarkCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.NEWS_SECONDARY,
        tertiary = TV2Colors.NEWS_TERTIARY
    )

@Composable
fun sportColors(): ColorScheme =
    lightColorScheme(
        primary = TV2Colors.SPORT_PRIMARY,
        onPrimaryContainer = LightCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.SPORT_SECONDARY,
        tertiary = TV2Colors.SPORT_TERTIARY
    )

@Composable
fun sportDarkColors(): ColorScheme =
    darkColorScheme(
        primary = TV2Colors.SPORT_PRIMARY,
        onPrimaryContainer = DarkCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.SPORT_SECONDARY,
        tertiary = TV2Colors.SPORT_TERTIARY
    )


@Composable
fun weatherColors(): ColorScheme =
    lightColorScheme(
        primary = TV2Colors.WEATHER_PRIMARY,
        onPrimaryContainer = LightCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.WEATHER_SECONDARY,
        tertiary = TV2Colors.WEATHER_TERTIARY
    )

@Composable
fun weatherDarkColors(): ColorScheme =
    darkColorScheme(
        primary = TV2Colors.WEATHER_PRIMARY,
        onPrimaryContainer = DarkCoreCustomColors.baseTextPrimary,
        secondary = TV2Colors.WEATHER_SECONDARY,
        tertiary = TV2Colors.WEATHER_TERTIARY
    )

/**
 * These shared palette instances are reused by all three themes.
 */
val LightCoreCustomColors = TV2CustomColors(
    isDark = false,
)


val DarkCoreCustomColors = TV2CustomColors(
    isDark = true,
)

/**
 * Outside any theme, readers get the light palette. Because this local is static, changing the
 * provided value recomposes the whole subtree below the provider.
 */
val LocalTV2ColorsPalette =
    staticCompositionLocalOf { LightCoreCustomColors }


/**
 * Resolves to the palette provided by the nearest enclosing theme.
 */
val MaterialTheme.TV2ColorScheme: TV2CustomColors
    @Composable
    get() = LocalTV2ColorsPalette.current


val MaterialTheme.Primary: Color
    @Composable
    get() = this.colorScheme.primary

val MaterialTheme.Secondary: Color
    @Composable
    get() = this.colorScheme.secondary

/**
 * Only TV2NewsTheme provides a value here, so content under the sport or weather theme always
 * reads false.
 */
val LocalIsDarkTheme = staticCompositionLocalOf { false }
