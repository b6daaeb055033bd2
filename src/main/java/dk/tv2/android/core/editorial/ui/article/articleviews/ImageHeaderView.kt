/*
 * Shows an article header image, choosing its URL by screen width and theme. Its size comes from
 * the header's content mode and height, and a tap forwards the header's action string. In
 * inspection mode a bundled drawable is drawn instead of loading the URL. A private preview
 * renders the header once for each alignment the provider gives.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import dk.tv2.android.core.common.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HorizontalAlignment
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageContentMode
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemImageHeader

@Composable
fun ImageHeaderView(
    content: ViewItemImageHeader,
    isAppInDarkTheme: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Screens 600dp wide or wider count as tablets. Together with the theme, this picks the URL
    // variant.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val isTablet = screenWidth >= 600.dp
    val imageUrl = content.getUrl(isTablet, isAppInDarkTheme)

    // A fixed height is used only in FILL mode with a height set. For example, a height of 128
    // makes a 128dp box that uses the mode's own content scale. In every other case the box takes
    // its child's maximum intrinsic height and the image fills the width.
    val isHeightProvided = content.contentMode == ImageContentMode.FILL && content.height != null
    val imgHeightModifier =
        if (isHeightProvided) {
            Modifier.height(content.height!!.dp)
        } else {
            Modifier.height(IntrinsicSize.Max)
        }
    val contentScale = if (isHeightProvided) content.contentMode.contentScale else ContentScale.FillWidth

    // Keyed on content and onClick, so the same lambda is kept across recompositions. A null
    // action makes taps do nothing.
    val onImageClick: () -> Unit = remember(content, onClick) { { content.action?.let(onClick) } }

    // The 86dp minimum comes before the fixed height, so a given height of 50 still lays out 86dp
    // tall.
    Box(
        contentAlignment = content.horizontalAlignment.contentAlignment,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 86.dp)
            .clickable(onClick = onImageClick)
            .then(imgHeightModifier)
            .then(modifier),
    ) {
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(id = R.drawable.flag_dk),
                contentDescription = null,
                contentScale = contentScale,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = contentScale,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Uses FILL with height 128, so every preview takes the fixed-height path. The empty URLs are
 * never loaded, because inspection mode draws the drawable instead.
 */
@Composable
private fun ImageHeaderPreview(@PreviewParameter(HorizontalAlignmentProvider::class) horizontalAlignment: HorizontalAlignment) {
    ImageHeaderView(
        ViewItemImageHeader(
            horizontalAlignment = horizontalAlignment,
            contentMode = ImageContentMode.FILL,
            lightWideURL = "",
            lightCompactURL = "",
            height = 128,
            darkWideURL = "",
            darkCompactURL = "",
            action = null,
        ),
        isAppInDarkTheme = false,
        onClick = {},
    )
}
