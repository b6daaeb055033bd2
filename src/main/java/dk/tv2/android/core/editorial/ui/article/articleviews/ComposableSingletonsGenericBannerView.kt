/*
 * Holds one fixed composable lambda that draws the blue motor button drawable as an Image with a
 * Danish content description.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.tv2.android.core.editorial.R

internal object `ComposableSingletons$GenericBannerViewKt` {
  internal val `lambda$_393153973`: @Composable () -> Unit = { Image(painter = painterResource(id = R.drawable.ic_motor_button_blue), contentDescription = "Knap") }
}
