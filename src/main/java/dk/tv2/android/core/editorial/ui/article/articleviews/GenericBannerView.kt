/*
 * Draws a promotion banner as layers in one clickable box. The background image is cropped to fill
 * the box, and a padded row is drawn over it with the logo, a text column and a fixed button
 * image. The whole box handles the click, so a tap on any part, the button included, passes the
 * banner to the callback.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemBanner

/**
 * A promotion banner: its background image at the banner's height (120 dp when it has none), the
 * logo, headline and description on top, and a button at the end. A tap anywhere hands the banner
 * to [onPromoClick].
 */
@Composable
fun GenericBannerView(
    bannerInfo: ViewItemBanner,
    onPromoClick: (ViewItemBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The height falls back to 120 dp when bannerInfo.height is null; height 90 gives a 90 dp
    // banner. The caller's modifier comes after the size and click, so it works inside them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((bannerInfo.height ?: 120).dp)
            .clickable { onPromoClick(bannerInfo) }
            .then(modifier),
    ) {
        // Drawn first and cropped to fill the box, so the row that follows sits on top of it.
        AsyncImage(
            model = bannerInfo.backgroundImageURL,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // The row is inset 16 dp on every side, keeps 12 dp between its children and centres them
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo is scaled to fit inside a 48 dp square without cropping.
            AsyncImage(
                model = bannerInfo.logoURL,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(48.dp),
            )
            // weight(1f) gives the texts whatever width the logo and button leave, which keeps the
            // button at the end.
            Column(modifier = Modifier.weight(1f)) {
                TV2Text(
                    text = bannerInfo.headline,
                    style = TV2TextStyle.Heading(FontSize.Small),
                    color = Color.White,
                )
                TV2Text(
                    text = bannerInfo.description,
                    style = TV2TextStyle.Body(FontSize.SmallX),
                    color = Color.White,
                )
            }
            // The button has no click handler of its own, so a tap on it goes to the surrounding
            // box.
            Image(painter = painterResource(id = R.drawable.ic_motor_button_blue), contentDescription = "Knap")
        }
    }
}
