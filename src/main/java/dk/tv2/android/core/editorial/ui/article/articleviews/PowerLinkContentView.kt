/*
 * Draws a power link as one tappable row with three parts: a 4 dp tint bar, a column with the
 * header and title, and an optional image. The image is loaded through a Coil ImageRequest with
 * fallback drawables. The colour resolved from tintColor paints both the bar and the header. A tap
 * anywhere on the row hands the content item back to onPowerLinkClick.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.articleItemPadding
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPowerlinkContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect

/**
 * A link to another story inside the article ("Læs også"): a bar in the link's tint, its header,
 * title and image. A tap goes to [onPowerLinkClick], which opens what the link resolves to.
 */
@Composable
fun PowerLinkContentView(
    powerLinkContent: EditorialPowerlinkContent,
    onPowerLinkClick: (EditorialPowerlinkContent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // getComposeColor returns null for a missing or unreadable tintColor, and the theme's primary
    // red fills in.
    val tint = getComposeColor(powerLinkContent.tintColor) ?: MaterialTheme.TV2ColorScheme.primaryRed
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, the text column
    // or the image, whichever is taller. The bar's fillMaxHeight then stretches to that height
    // instead of the whole available height. Padding comes before background and click, so the
    // outer inset is neither coloured nor tappable.
    Row(
        modifier = modifier
            .padding(articleItemPadding)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.TV2ColorScheme.elevationsBackground)
            .clickable { onPowerLinkClick(powerLinkContent) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar has no content; its height comes entirely from the row's intrinsic height.
        Box(modifier = Modifier.width(4.dp).fillMaxHeight().background(tint))
        // weight(1f) gives the text whatever the 4 dp bar and the 112 dp image leave, so long
        // titles wrap instead of pushing the image out.
        Column(
            modifier = Modifier.weight(1f).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            TV2Text(text = powerLinkContent.header, style = TV2TextStyle.Marker(FontSize.SmallX), color = tint)
            TV2Text(text = powerLinkContent.title, style = TV2TextStyle.Heading(FontSize.Small))
        }
        // With no image, no slot is drawn and the text takes the rest of the row. While loading, a
        // transparent placeholder shows; a failed load shows the landscape fallback. The width is
        // fixed at 112 dp and the height follows the aspect ratio: imageAspect defaults to
        // LANDSCAPE, and a ratio r gives a height of 112 / r dp.
        powerLinkContent.image?.let { image ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .width(112.dp)
                    .aspectRatio((powerLinkContent.imageAspect ?: ImageAspect.LANDSCAPE).ratio),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
