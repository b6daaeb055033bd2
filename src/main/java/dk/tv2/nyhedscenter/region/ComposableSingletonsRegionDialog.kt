/*
 * Holds composable lambdas for the region dialog: one shows RegionDialogView, one draws a row
 * label, and the last two together place RegionDialog, with empty callbacks, inside a Surface.
 */
package dk.tv2.nyhedscenter.region

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.nyhedscenter.R

object `ComposableSingletons$RegionDialogKt` {
  internal val `lambda$1587593627`: @Composable () -> Unit = {
      RegionDialogView()
  }

  /**
   * The RowScope receiver lets this fill a slot that expects row content, and the label is centred
   * small bold text in the theme's primary text colour.
   */
  internal val `lambda$-547574165`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(id = R.string.dialog_regional_news_not_now),
          color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
          fontSize = FontSizes.small,
          fontFamily = tv2Bold,
          textAlign = TextAlign.Center
      )
  }

  internal val `lambda$-551548758`: @Composable () -> Unit = {
      RegionDialog({}, {})
  }

  /**
   * The lambda above is read when this runs and becomes the Surface content.
   */
  internal val `lambda$940370895`: @Composable () -> Unit = {
      Surface(content = `lambda$-551548758`)
  }
}
