/*
 * Renders a ReelDeckContent as a titled LazyRow of 120 dp wide reel cards on the deck's background
 * colour. Each card shows a 9:16 poster and up to two lines of headline. A tap reports the
 * CoreVideo together with the context to open it in.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ReelDeckContent
import dk.tv2.android.core.player.entity.CoreVideo

/**
 * A deck of reels: its title over a sideways row of portrait posters on the deck's colour. A tap
 * opens the reel feed at that reel, in [reelContext] (the page's reel context) or else the deck's
 * own.
 */
@Composable
fun ReelDeckView(
    deck: ReelDeckContent,
    reelContext: String?,
    onReelClick: (CoreVideo, String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the colour fills the 16 dp above and below. The caller's
    // modifier is appended after, so its padding applies inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(deck.backgroundColor.getComposeColor() ?: Color.Transparent)
            .padding(vertical = 16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The title and captions are white whatever background the deck brings, including the
        // transparent fallback.
        TV2Text(
            text = deck.title,
            style = TV2TextStyle.Heading(FontSize.Small),
            color = Color.White,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        // contentPadding, unlike padding on the modifier, lets cards scroll under the 12 dp edges
        // while the first and last card still rest 12 dp in.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are keyed by reel uuid, so each card's state follows its reel when the list
            // changes. LazyRow requires these keys to be unique within the deck. On a tap, the
            // page-level reelContext wins over deck.context; if both are null, null is passed.
            items(deck.reels, key = { it.uuid }) { reel ->
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .clickable { onReelClick(reel, reelContext ?: deck.context) },
                ) {
                    // poster is preferred over image. clip after aspectRatio rounds the corners of
                    // the final box, which is 120 dp by about 213 dp (120 × 16 / 9).
                    AsyncImage(
                        model = reel.poster ?: reel.image,
                        contentDescription = reel.title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(9f / 16f)
                            .clip(RoundedCornerShape(4.dp)),
                    )
                    // headline is preferred over title. When both are null the caption is empty
                    // but keeps its 4 dp top padding. Text longer than two lines is cut off with
                    // an ellipsis.
                    TV2Text(
                        text = reel.headline ?: reel.title.orEmpty(),
                        style = TV2TextStyle.Body(FontSize.SmallX),
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
        }
    }
}
