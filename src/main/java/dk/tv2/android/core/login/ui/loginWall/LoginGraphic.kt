/*
 * Draws a login-wall banner as a dark row of four app tiles and enlarges the tile for the current
 * app. LoginGraphic only wraps GraphicRow in a Box that carries the caller's modifier. GraphicRow
 * decides each tile's width weight and logo size from the given AppIdentifier. AppGraphic then
 * stacks a cropped picture, a darkening gradient and the logo inside each tile.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.login.R

@Composable
fun LoginGraphic(appIdentifier: AppIdentifier, modifier: Modifier = Modifier) {

    Box(modifier = modifier) {
        GraphicRow(appIdentifier)
    }

}

@Composable
private fun GraphicRow(identifier: AppIdentifier) {
    // The midnight row background shows through the 4.dp gaps between tiles. The current app's
    // tile gets weight 2f and the others 1f. For PLAY the weights are 2, 1, 1, 1, so the play tile
    // takes 2/5 of the width left after the three gaps. If the identifier matches no tile, all
    // four tiles get weight 1 and equal width.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.TV2ColorScheme.neutralMidnight),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // This is the only tile with a midnight background; the other tiles use white.
        AppGraphic(
            imageRes = R.drawable.play_graphic,
            logoRes = R.drawable.play_logo_login,
            isHighlighted = identifier == AppIdentifier.PLAY,
            modifier = Modifier
                .background(MaterialTheme.TV2ColorScheme.neutralMidnight)
                .weight(if(identifier == AppIdentifier.PLAY) 2f else 1f)
        )
        AppGraphic(
            imageRes = R.drawable.sport_graphic,
            logoRes = R.drawable.sport_logo_login,
            isHighlighted = identifier == AppIdentifier.SPORT,
            modifier = Modifier
                .background(Color.White)
                .weight(if(identifier == AppIdentifier.SPORT) 2f else 1f)
        )
        AppGraphic(
            imageRes = R.drawable.news_graphic,
            logoRes = R.drawable.news_logo_login,
            isHighlighted = identifier == AppIdentifier.NEWS,
            modifier = Modifier
                .background(Color.White)
                .weight(if(identifier == AppIdentifier.NEWS) 2f else 1f)
        )
        // The last slot shows TV-tid when that is the current app, otherwise the weather app
        if (identifier == AppIdentifier.TVTID) {
            // This branch only runs when the identifier is TVTID, so the highlight and weight 2f
            // are fixed here, and no weather tile is shown.
            AppGraphic(
                imageRes = R.drawable.tvtid_graphic,
                logoRes = R.drawable.tvtid_logo_login,
                isHighlighted = true,
                modifier = Modifier
                    .background(Color.White)
                    .weight(2f)
            )
        } else {
            // The weather tile is highlighted only when the identifier is WEATHER. In every other
            // case, including PLAY, SPORT and NEWS, it keeps weight 1f.
            AppGraphic(
                imageRes = R.drawable.weather_graphic,
                logoRes = R.drawable.weather_logo_login,
                isHighlighted = identifier == AppIdentifier.WEATHER,
                modifier = Modifier
                    .background(Color.White)
                    .weight(if(identifier == AppIdentifier.WEATHER) 2f else 1f)
            )
        }
    }
}

@Composable
private fun RowScope.AppGraphic(
    imageRes: Int,
    logoRes: Int,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier
) {
    // The children are drawn in order, so the logo sits above the gradient, which sits above the
    // picture. All three are anchored to the bottom centre of the tile.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Crop fills the whole tile at any weight, cutting off whatever overflows instead of
        // leaving empty bands.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // This band covers the lower half of the tile and fades from transparent to midnight,
        // darkening the area behind the logo.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.TV2ColorScheme.neutralMidnight
                        )
                    )
                )
                .align(Alignment.BottomCenter)
        )
        // Color.Unspecified draws the logo in its own colours. Its height is forced to 32.dp on
        // the highlighted tile and 20.dp otherwise, 12.dp above the bottom edge.
        Icon(
            painter = painterResource(id = logoRes),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .requiredHeight(if(isHighlighted) 32.dp else 20.dp)
                .fillMaxWidth(),
            tint = Color.Unspecified
        )
    }
}
