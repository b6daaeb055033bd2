/*
 * Checks how TV2NewsTheme resolves a UiMode to light or dark, and how colour lookups follow that
 * choice. Each check renders a small composable in a fresh Robolectric activity through
 * composeValue, which captures one value read inside the composition. The night qualifier set
 * partway through the first test changes what FOLLOW_SYSTEM resolves to from then on.
 */
package dk.tv2.android.core.designsystem

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.getSportComposeColor
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TV2ThemeTest {

    /**
     * Sets content on a new ComponentActivity and runs the main looper so the composition
     * executes, then returns whatever read produced. The unchecked cast relies on the composition
     * having assigned value during idle().
     */
    private fun <T> composeValue(read: @Composable () -> T): T {
        var value: T? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { value = read() }
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Reads LocalIsDarkTheme inside the theme's content, so the result is what the theme provides
     * to its children.
     */
    private fun isDarkUnder(mode: UiMode): Boolean =
        composeValue { var dark = false; TV2NewsTheme(mode) { dark = LocalIsDarkTheme.current }; dark }

    @Test
    fun uiModeResolvesToLightDarkOrTheDevicesMode() {
        assertEquals(false, isDarkUnder(UiMode.LIGHT))
        assertEquals(true, isDarkUnder(UiMode.DARK))
        assertEquals(false, isDarkUnder(UiMode.FOLLOW_SYSTEM))
        // From here the device reports night mode: FOLLOW_SYSTEM now resolves to dark, while an
        // explicit LIGHT still wins.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(true, isDarkUnder(UiMode.FOLLOW_SYSTEM))
        assertEquals(false, isDarkUnder(UiMode.LIGHT))
    }

    @Test
    fun namedAndDynamicColoursFollowTheThemeMode() {
        fun colours(mode: UiMode) = composeValue {
            var result: List<Color?> = emptyList()
            TV2NewsTheme(mode) {
                result = listOf(
                    getComposeColor("neutral/midnight"),
                    getComposeColor(DynamicColor(light = "#FF0000", dark = "#0000FF")),
                )
            }
            result
        }
        // A named colour and a DynamicColor both take their light value under LIGHT and their dark
        // value under DARK.
        assertEquals(listOf(Color(0xFF000523), Color(0xFFFF0000)), colours(UiMode.LIGHT))
        assertEquals(listOf(Color(0xFFFFFFFF), Color(0xFF0000FF)), colours(UiMode.DARK))
    }

    @Test
    fun aSportColourThatIsNoHexColourFallsBackToTheAccent() {
        val (colour, accent) = composeValue {
            var result = Color.Unspecified to Color.Unspecified
            TV2NewsTheme(UiMode.LIGHT) { result = getSportComposeColor("#F00") to MaterialTheme.tv2ColorScheme.semanticsSuccessAccent }
            result
        }
        assertEquals(accent, colour)
    }
}
