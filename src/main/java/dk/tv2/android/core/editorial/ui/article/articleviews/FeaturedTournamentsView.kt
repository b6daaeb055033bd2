/*
 * Renders a featured-tournaments block from a FeaturedTournaments entity: an optional heading
 * above a horizontally scrolling row of fixed-size, clickable tournament tiles.
 * FeaturedTournamentsView walks the tournament list in order and hands each TournamentPreview's
 * fields to TournamentImage, turning the colour strings into Compose colours on the way. Each tile
 * stacks layers by zIndex: a cropped background photo, or a colour blob under a dark scrim when
 * there is no photo, with the logo fitted on top. A click reports only the tournament id back to
 * the caller.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

import dk.tv2.android.core.designsystem.TV2SportTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.getSportComposeColor
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.sharedsport.domain.entity.FeaturedTournaments
import dk.tv2.android.core.sharedsport.domain.entity.TournamentPreview

/**
 * Caller-supplied modifier is chained after the built-in padding, so it applies inside the 18dp
 * top and 12dp side insets rather than replacing them.
 */
@Composable
fun FeaturedTournamentsView(
    content: FeaturedTournaments,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list emits nothing at all, not even the heading, so the block takes no space.
    if (content.tournaments.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .padding(horizontal = 12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading may render nothing; the row below still shows when the title is null.
        FeaturedTournamentHeading(
            title = content.title,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        // Scrolls sideways so any number of tiles fits; tiles keep their fixed size and are 12dp
        // apart.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each tile captures its own preview.id in the lambda, so onClick receives the id of
            // the tapped tournament only.
            content.tournaments.forEach { preview ->
                TournamentImage(
                    onClick = { onClick(preview.id) },
                    url = preview.logoURL,
                    backgroundUrl = preview.backgroundURL,
                    contentDescription = preview.name,
                    primaryColor = getSportComposeColor(preview.primaryColor),
                    secondaryColor = getSportComposeColor(preview.secondaryColor),
                )
            }
        }
    }
}

/**
 * Null title emits no composable, so the heading's 12dp vertical padding disappears with it.
 */
@Composable
private fun FeaturedTournamentHeading(title: String?, modifier: Modifier = Modifier) {
    if (title == null) return
    TV2Text(
        text = title,
        style = TV2TextStyle.Heading(fontSize = FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary,
    )
}

/**
 * Draws one 4:3 tile whose layers are ordered by zIndex rather than by declaration order.
 */
@Composable
private fun TournamentImage(
    onClick: () -> Unit,
    url: String?,
    backgroundUrl: String?,
    contentDescription: String?,
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
) {
    // Height fixes the size and aspectRatio derives width: 105dp × 4/3 gives a 140dp-wide tile.
    Box(
        modifier = Modifier
            .height(105.dp)
            .aspectRatio(4f / 3f)
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // A background photo, when present, replaces both the blob and the scrim; it is cropped to
        // fill the tile and sits at zIndex 1, under the logo.
        if (backgroundUrl != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(backgroundUrl)
                    .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                contentDescription = contentDescription,
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Blob has the default zIndex 0, the same as the scrim, so Compose draws them in
            // placement order and the scrim lands on top of the blob.
            BlurredBlobBackground(
                primary = primaryColor,
                secondary = secondaryColor,
                modifier = Modifier.fillMaxSize(),
            )
            // Black at 60% alpha darkens the colour blob so the logo above stays readable.
            Box(
                modifier = Modifier
                    .zIndex(0f)
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f)),
            )
        }
        // Logo always renders at zIndex 2 above every background layer; 20dp padding on a
        // 140×105dp tile leaves a 100×65dp area, and Fit scales the logo inside it without
        // cropping. While loading it shows the transparent placeholder, and on failure the
        // landscape error image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = contentDescription,
            modifier = Modifier
                .zIndex(2f)
                .fillMaxSize()
                .padding(20.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    TV2SportTheme {
        // Sample list mixes entries with and without a logo URL and with empty colour strings, so
        // the preview shows more than one tile variant.
        val tournaments = listOf<TournamentPreview>(TournamentPreview("", "es", "Spanien", "male", "urn:tv2:free:sport:football:tournament:87:23686", false, "La Liga (M)", "2024/2025", "https://apps.example/tournamentlogos/la_liga.png", primaryColor = "#fbca46", secondaryColor = "#ce1720", searchTag = "", externalId = "3245678"), TournamentPreview("", "dk", "Danmark", "male", "urn:tv2:free:sport:football:tournament:46:27018", false, "Superliga (M)", "2025/2026", "", primaryColor = "", secondaryColor = "", searchTag = "", externalId = "3245678"), TournamentPreview("", "it", "Italien", "male", "urn:tv2:free:sport:football:tournament:55:27044", false, "Serie A (M)", "2025/2026", "https://apps.example/tournamentlogos/serie_a.png", primaryColor = "#6da544", secondaryColor = "#ce1720", searchTag = "", externalId = "3245678"), TournamentPreview("", "fr", "Frankrig", "male", "urn:tv2:free:sport:cycling:tournament:10356:895458", true, "Tour de France (M)", "2025", "https://apps.example/tournamentlogos/tour_de_france.png", primaryColor = "#ffff00", secondaryColor = "#ff9c00", searchTag = "TOURDEFRANCE", externalId = "3245678"), TournamentPreview("", "es", "Spanien", "male", "urn:tv2:free:sport:cycling:tournament:10356:895826", true, "Vuelta a España (M)", "2025", "https://apps.example/tournamentlogos/la_vuelta.png", primaryColor = "#fe2b1a", secondaryColor = "#ffffff", searchTag = "", externalId = "3245678"))
        FeaturedTournamentsView(content = FeaturedTournaments(id = "TODO()", title = "Eksempel Anbefaler", tournaments = tournaments), onClick = {})
    }
}
