/*
 * Holds a fixed composable lambda that takes a String, ignores it, and draws a LiveIndicatorView
 * with 2dp padding, sized by reading the small font size's number as dp.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView

internal object `ComposableSingletons$LiveDeckPromoViewKt` {
  internal val `lambda$_1607945625`: @Composable (String) -> Unit = {
    LiveIndicatorView(modifier = Modifier.padding(2.dp), size = FontSizes.small.value.dp)
  }
}
