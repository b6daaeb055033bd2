/*
 * Draws one clickable My Page row, with a rounded background on the theme's primary elevation
 * colour. The item's title fills the free width, and an arrow in the app's brand colour sits at
 * the end. A click passes the row's own item back to onClick, so one handler can serve every row.
 * The private brandColor extension maps SPORT and WEATHER to their brand colours and every other
 * app to the news colour.
 */
package dk.tv2.android.core.ui.mypage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.ui.mypage.CoreMyPageItem

/**
 * One My Page row: the item's title and an arrow in the app's brand colour; a click reports the
 * item.
 */
@Composable
fun MyPageSectionItemRow(
    item: CoreMyPageItem,
    appIdentifier: AppIdentifier,
    onClick: (item: CoreMyPageItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background and clickable, so both the fill and the ripple follow
    // the rounded corners. The padding comes after clickable, so the whole padded area responds to
    // touch.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .clickable { onClick(item) }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the arrow does not need, which keeps the arrow
        // at the end even for long titles.
        TV2Text(
            text = stringResource(id = item.titleResId),
            style = TV2TextStyle.Navigation.M,
            modifier = Modifier.weight(1f),
        )
        // The arrow is a text glyph, so its size follows the Navigation.L text style.
        TV2Text(text = "›", style = TV2TextStyle.Navigation.L, color = appIdentifier.brandColor())
    }
}

/**
 * Composable because it reads the theme's colour scheme.
 */
@Composable
private fun AppIdentifier.brandColor(): Color = when (this) {
    // Any identifier other than SPORT or WEATHER falls through to the news brand colour.
    AppIdentifier.SPORT -> MaterialTheme.TV2ColorScheme.brandSportPrimary
    AppIdentifier.WEATHER -> MaterialTheme.TV2ColorScheme.brandWeatherPrimary
    else -> MaterialTheme.TV2ColorScheme.brandNewsPrimary
}
