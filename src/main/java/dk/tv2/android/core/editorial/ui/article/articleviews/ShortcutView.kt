/*
 * Draws one shortcut as a row, and the order of its modifier chain decides which part does what.
 * The outer margin comes first, then the clip, the background, the click handler and finally the
 * inner padding. Because of that order, the ripple and the background share the rounded corners,
 * and the inner padding is part of the tappable area. The caller's modifier is chained last, so it
 * acts inside all of this. The click callback gets only the deep-link string.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ShortcutContent

/**
 * A row that opens its deep link: the shortcut's image, when it has one, and its title. A shortcut
 * without a deep link does nothing when tapped.
 */
@Composable
fun ShortcutView(
    shortcutContent: ShortcutContent,
    onShortcutClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 12/6 dp padding sits ahead of the clip and the background, so the gap between
    // neighbouring rows is neither painted nor tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .clickable { shortcutContent.deeplink?.let(onShortcutClick) }
            .padding(12.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When there is no image URL, the image and its 12 dp end gap are both skipped, so the
        // title starts at the row's inner edge.
        shortcutContent.imageURL?.let {
            // The end padding is applied before the size, so the slot is 44 dp wide: a 32 dp image
            // plus the gap. The clip rounds only the 32 dp image.
            AsyncImage(
                model = it,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
        }
        // A null title is shown as an empty text, so the row still draws with its image and
        // background.
        TV2Text(
            text = shortcutContent.title.orEmpty(),
            style = TV2TextStyle.Heading(FontSize.SmallX),
        )
    }
}
