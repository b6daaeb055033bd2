package dk.tv2.android.core.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/**
 * The palette the nearest theme provides, under the spellings the screens use for it
 * (MaterialTheme.TV2ColorScheme in TV2Theme.kt is the same value).
 */
val MaterialTheme.tv2ColorScheme: TV2CustomColors
    @Composable
    get() = LocalTV2ColorsPalette.current

@JvmName("tv2ColorSchemeOf")
@Composable
fun MaterialTheme.getTV2ColorScheme(): TV2CustomColors = LocalTV2ColorsPalette.current

@Composable
fun getTV2ColorScheme(theme: MaterialTheme): TV2CustomColors = theme.tv2ColorScheme

val MaterialTheme.primary: Color
    @Composable
    get() = this.colorScheme.primary

val MaterialTheme.secondary: Color
    @Composable
    get() = this.colorScheme.secondary

/** Whether TV2NewsTheme resolved to dark; the same local as [LocalIsDarkTheme]. */
val localIsDarkTheme: ProvidableCompositionLocal<Boolean> get() = LocalIsDarkTheme
