/*
 * Holds composable lambdas as single shared values, so the share button, that button inside a
 * Surface, and the icon-and-label row content are each built once and reused by reference.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium

@Suppress("ktlint")
object `ComposableSingletons$ArticleShareButtonKt` {
  /**
   * Calls ArticleShareButton with no arguments, so only its default parameters apply.
   */
  internal val `lambda$-1503085537`: @Composable () -> Unit = @Composable {
    ArticleShareButton()

  }

  /**
   * Passes the lambda above as the Surface content; it must be declared after that field, because
   * object properties initialize in declaration order.
   */
  @Suppress("ktlint")
  internal val `lambda$856243140`: @Composable () -> Unit =
      @Composable { Surface(content = `lambda$-1503085537`) }

  /**
   * Runs in RowScope, so the icon and the text sit side by side, with the icon's 12 dp start
   * padding and the text's 16 dp end padding forming the row's inner margins.
   */
  @Suppress("ktlint")
  internal val `lambda$-67148193`: @Composable RowScope.() -> Unit = {
    Icon(
      painterResource(R.drawable.ic_share_button),
      contentDescription = "Share",
      modifier = Modifier
        .padding(start = 12.dp)
        .padding(vertical = 8.dp),
      tint = MaterialTheme.TV2ColorScheme.charcoal
    )
    Text(
      stringResource(R.string.share_button_title),
      modifier = Modifier
        .padding(start = 8.dp, end = 16.dp)
        .padding(vertical = 4.dp),
      color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
      fontSize = FontSizes.xSmall,
      fontFamily = tv2Medium
    )

  }
}
