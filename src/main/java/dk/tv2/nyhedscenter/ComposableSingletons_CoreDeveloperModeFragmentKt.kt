/*
 * Holds one shared composable that takes scaffold content padding and shows the developer mode
 * screen on a background surface. It applies the start, top and end insets, resolving start and
 * end for the current layout direction. It lays out content the same way as the content slot of
 * DeveloperModeFragmentScreen.
 */
package dk.tv2.nyhedscenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.ui.mypage.developermode.CoreDeveloperModeScreen

@Suppress("ktlint")
object ComposableSingletons_CoreDeveloperModeFragmentKt {
  /**
   * As a JVM field, the single lambda instance is reused by every caller instead of being
   * recreated.
   */
  @JvmField
  val lambda_964219917: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Surface(color = MaterialTheme.TV2ColorScheme.elevationsBackground) {
      val layoutDirection = LocalLayoutDirection.current
      // Start and end are resolved against the layout direction, so in right-to-left layouts they
      // map to the right and left edges.
      val start = paddingValues.calculateStartPadding(layoutDirection)
      val top = paddingValues.calculateTopPadding()
      val end = paddingValues.calculateEndPadding(layoutDirection)
      // The bottom inset is not applied, so the column can extend to the bottom edge of the
      // surface.
      Column(modifier = Modifier.padding(start = start, top = top, end = end),
      verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CoreDeveloperModeScreen()
      }
    }
  }
}
