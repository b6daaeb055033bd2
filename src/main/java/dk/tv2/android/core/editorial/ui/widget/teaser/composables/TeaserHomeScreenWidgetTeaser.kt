/*
 * Holds the pieces all three widget sizes share: hero and row layouts, label chips, the empty view
 * and the image lookup. Images come from the widget's Glance state, where a stored file URI is
 * looked up by the teaser's image URL. Each file is decoded once and kept in a process-wide cache
 * that later compositions reuse. Label colours arrive as strings and are parsed, with defaults for
 * missing or unreadable values.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.composables

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidget

/**
 * The stored image of a teaser (see TeaserHomeScreenWidgetImageWorker), or null while it is not
 * loaded yet. The widget is composed once per size; every size gets the same bitmap, so the
 * widget's views carry each image once.
 */
@Composable
internal fun teaserImage(imageUrl: String?): ImageProvider? {
    // Returns null when the teaser has no image URL or the widget state holds no URI for it yet.
    // Callers then leave the image out until it is stored.
    val uri = imageUrl?.let { currentState<Preferences>()[TeaserHomeScreenWidget.getUriKey(it)] } ?: return null
    // Checks the cache first; on a miss, it decodes the file at the stored URI's path. A failed
    // decode returns null and is not cached, so the next composition tries again.
    val bitmap = decodedImages[uri] ?: uri.toUri().path?.let(BitmapFactory::decodeFile)?.also { decodedImages.put(uri, it) }
    return bitmap?.let(::ImageProvider)
}

/**
 * LruCache counts one unit per entry unless sizeOf is overridden, so this keeps at most 16 bitmaps
 * and drops the least recently used beyond that. As a top-level value, it is shared by every
 * widget in the process.
 */
private val decodedImages = LruCache<String, Bitmap>(16)

/**
 * A teaser over its whole image, the headline at the bottom on a dark band.
 */
@Composable
internal fun HeroTeaser(
    item: TeaserHomeScreenWidgetItem,
    onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The click action is built from the item during composition. The image is composed first, so
    // the headline band, aligned bottom-start, draws on top of it.
    Box(
        modifier = modifier.background(TV2Colors.MIDNIGHT).clickable(onTeaserClick(item)),
        contentAlignment = Alignment.BottomStart,
    ) {
        teaserImage(item.imageUrl)?.let {
            Image(
                provider = it,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = GlanceModifier.fillMaxSize(),
            )
        }
        Column(
            modifier = GlanceModifier.fillMaxWidth().background(SCRIM).padding(10.dp),
        ) {
            TeaserLabel(item)
            // A null headline shows as empty text; otherwise up to three lines show.
            Text(
                text = item.headline.orEmpty(),
                maxLines = 3,
                style = TextStyle(color = ColorProvider(TV2Colors.WHITE), fontSize = 15.sp, fontWeight = FontWeight.Bold),
            )
        }
    }
}

/**
 * A teaser as one row: a small image, when [showImage] and loaded, beside the headline.
 */
@Composable
internal fun TeaserRow(
    item: TeaserHomeScreenWidgetItem,
    showImage: Boolean,
    onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp).clickable(onTeaserClick(item)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the image is missing, the spacer is skipped too, so the headline starts at the
        // row's left padding.
        if (showImage) {
            teaserImage(item.imageUrl)?.let {
                Image(
                    provider = it,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = GlanceModifier.size(48.dp),
                )
                Spacer(GlanceModifier.width(8.dp))
            }
        }
        Column {
            TeaserLabel(item)
            Text(
                text = item.headline.orEmpty(),
                maxLines = 2,
                style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 13.sp, fontWeight = FontWeight.Medium),
            )
        }
    }
}

/**
 * BREAKING or LIVE, then the teaser's label in its own colours; nothing when the teaser has none.
 */
@Composable
internal fun TeaserLabel(item: TeaserHomeScreenWidgetItem) {
    val context = LocalContext.current
    // Breaking wins over live. An item flagged as both shows only the breaking marker, in dark
    // text on the breaking colour; a live marker uses white text.
    val marker = when {
        item.isBreaking -> context.getString(R.string.article_breaking) to TV2Colors.BREAKING
        item.isLive -> context.getString(R.string.article_live) to TV2Colors.NEWS_PRIMARY
        else -> null
    }
    // With neither marker nor label, nothing is composed, so no bottom padding is left behind.
    if (marker == null && item.labelText == null) return
    Row(modifier = GlanceModifier.padding(bottom = 2.dp)) {
        marker?.let { (text, color) ->
            LabelText(text, background = color, color = if (item.isBreaking) TV2Colors.MIDNIGHT else TV2Colors.WHITE)
        }
        // Each label colour falls back on its own. An unreadable background gives the news primary
        // colour, while a valid text colour is still used.
        item.labelText?.let {
            LabelText(
                text = it,
                background = item.labelColor.toColor() ?: TV2Colors.NEWS_PRIMARY,
                color = item.labelTextColor.toColor() ?: TV2Colors.WHITE,
            )
        }
    }
}

@Composable
private fun LabelText(text: String, background: Color, color: Color) {
    Text(
        text = text,
        maxLines = 1,
        style = TextStyle(color = ColorProvider(color), fontSize = 10.sp, fontWeight = FontWeight.Bold),
        modifier = GlanceModifier.background(background).padding(horizontal = 4.dp, vertical = 1.dp),
    )
    // A 4 dp gap follows every chip, including the last one in the row.
    Spacer(GlanceModifier.width(4.dp))
}

/**
 * Shown while the widget has no teasers.
 */
@Composable
internal fun EmptyTeaserHomeScreenWidget() {
    Box(
        modifier = GlanceModifier.fillMaxSize().background(GlanceTheme.colors.background).padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.teaser_home_screen_widget_empty),
            style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 13.sp),
        )
    }
}

private val SCRIM = Color(0xB3000523)

/**
 * parseColor throws on a string it cannot read, and runCatching turns that into null. A bad value
 * such as "#12" therefore falls back to the caller's default instead of failing the widget.
 */
private fun String?.toColor(): Color? =
    this?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
