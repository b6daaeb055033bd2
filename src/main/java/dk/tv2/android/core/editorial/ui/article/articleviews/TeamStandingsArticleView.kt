/*
 * Draws a sports standings table for an article with Jetpack Compose: a title, a right-aligned
 * header row, then one row per participant with rank, logo, name and three result cells, each row
 * followed by a divider. TeamStandingsArticleView walks the content, SchemaHeader draws the title
 * and headers through ResultHeaders, and TeamStandingRow joins TeamDisplay on the left with
 * Results on the right. Headers and values are read by the same three index constants and drawn in
 * equal 40.dp cells, so each header sits above its value. The preview functions feed fixed sample
 * data to each piece.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTeamStandingsContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTeamStandingsItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.collections.immutable.persistentListOf

/**
 * These indexes fix the column order shared by Results and ResultHeaders. Any headers or values
 * list with fewer than three entries throws IndexOutOfBoundsException during composition, and
 * entries past the third are never shown.
 */
const val LIST_INDEX_MATCHES = 0
const val LIST_INDEX_GOAL_DIFFERENCE = 1
const val LIST_INDEX_POINTS = 2

@Composable
fun TeamStandingsArticleView(
    content: EditorialTeamStandingsContent,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the first 8.dp padding comes before the background, so it acts
    // as an outer margin, and the 6.dp bottom padding lies inside the coloured area. The caller's
    // modifier is chained last, so any padding it adds also lands inside the background.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(colorResource(R.color.neutral_scale_100))
            .padding(bottom = 6.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is composed before the loop, so it stays at the top even when participants is
        // empty, in which case only the title and headers show.
        SchemaHeader(title = content.title, headers = content.headers)
        // Rows appear in the order of the participants list; nothing sorts by rank, and the rank
        // string is shown exactly as given.
        for (standingsEntry in content.participants) {
            TeamStandingRow(
                teamDisplaySpot = standingsEntry.rank,
                teamFlagUrl = standingsEntry.logoUrl,
                teamName = standingsEntry.name,
                results = standingsEntry.values
            )
            // A divider follows every row, including the last, and uses the same insets as the
            // header divider so all lines start and end at the same x positions.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
                thickness = 1.dp,
                color = colorResource(R.color.neutral_scale_400)
            )
        }
    }
}

@Composable
private fun TeamStandingRow(
    teamDisplaySpot: String,
    teamFlagUrl: String,
    teamName: String,
    results: List<String>,
) {
    // SpaceBetween pushes TeamDisplay to the start and Results to the right edge. Neither end has
    // extra padding, so the 120.dp block of result cells ends where the header row ends.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeamDisplay(teamDisplaySpot, teamFlagUrl, teamName)
        Results(results)
    }
}

@Composable
private fun SchemaHeader(title: String, headers: List<String>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title gets 16.dp start padding, the same start inset as the dividers and the rows,
        // so the left edges line up.
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                bottom = 20.dp
            ),
            text = title,
            fontSize = FontSizes.large,
            fontWeight = FontWeight.Bold
        )
        // Aligning this row to End puts the headers flush right, matching Results in
        // TeamStandingRow, so each 40.dp header cell sits over the value cell with the same index.
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.Top
        ) {
            ResultHeaders(headers)
        }
        // Same insets, thickness and colour as the divider after each participant row, which gives
        // a uniform rule between the headers and the first row.
        Divider(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 12.dp
            ),
            thickness = 1.dp,
            color = colorResource(R.color.neutral_scale_400)
        )
    }
}

@Composable
private fun TeamDisplay(teamDisplaySpot: String, teamFlagUrl: String, teamName: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(
                start = 12.dp
            ),
            text = teamDisplaySpot,
            fontSize = FontSizes.small,
            fontFamily = tv2Regular
        )

        val context = LocalContext.current
        // The height is fixed at 14.dp and the width wraps the content, so the logo's width
        // follows its aspect ratio. A transparent placeholder shows while loading, and a failed
        // load shows the landscape fallback image instead.
        AsyncImage(
            contentDescription = null,
            model = ImageRequest.Builder(context).data(teamFlagUrl)
                .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            modifier = Modifier.padding(start=12.dp).height(14.dp).wrapContentWidth()
        )
        // The name is medium size and bold, while the rank and result values are small, so the
        // name stands out in the row.
        Text(
            modifier = Modifier.padding(
                start = 12.dp
            ),
            text = teamName,
            fontSize = FontSizes.medium,
            fontFamily = tv2Bold,
        )
    }
}

@Composable
private fun Results(list: List<String>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Cells are centred in fixed 40.dp widths so values of different lengths, such as "+8" and
        // "-29", still line up under their headers.
        Text(
            text = list[LIST_INDEX_MATCHES],
            fontSize = FontSizes.small,
            fontFamily = tv2Regular,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = list[LIST_INDEX_GOAL_DIFFERENCE],
            fontSize = FontSizes.small,
            fontFamily = tv2Regular,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
        // Only the points cell uses the bold font among the values. For values "5", "+8", "8", the
        // "8" at index 2 is drawn bold.
        Text(
            text = list[LIST_INDEX_POINTS],
            fontSize = FontSizes.small,
            fontFamily = tv2Bold,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun ResultHeaders(list: List<String>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // All three header cells are bold and use the same 40.dp width and centring as Results,
        // which keeps them aligned with the value cells.
        Text(
            text = list[LIST_INDEX_MATCHES],
            fontSize = FontSizes.small,
            fontFamily = tv2Bold,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = list[LIST_INDEX_GOAL_DIFFERENCE],
            fontSize = FontSizes.small,
            fontFamily = tv2Bold,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = list[LIST_INDEX_POINTS],
            fontSize = FontSizes.small,
            fontFamily = tv2Bold,
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true, apiLevel = 33)
@Composable
fun TeamDisplayPreview() {
    TeamDisplay(
        teamDisplaySpot = "1",
        teamFlagUrl = "https://image.png",
        teamName = "Manchester City"
    )
}

@Preview(showBackground = true, apiLevel = 33)
@Composable
fun ResultsPreview() {
    // The three strings map by index to matches, goal difference and points, in that order.
    Results(
        list = listOf(
            "24",
            "+43",
            "60"
        )
    )
}

@Preview(showBackground = true, apiLevel = 33)
@Composable
fun SchemaHeaderPreview() {
    // There are three headers here, enough for every index ResultHeaders reads.
    SchemaHeader(
        title = "EM mellemspil grp. 2",
        headers = mutableListOf("K", "+/ -", "P")
    )
}

@Preview(showBackground = true, apiLevel = 33)
@Composable
fun TeamStandingRowPreview() {
    TeamStandingRow(
        teamDisplaySpot = "1",
        teamFlagUrl = "https://image.png",
        teamName = "Manchester City",
        results = listOf("24", "+43", "60")
    )
}


@Preview(showBackground = true, apiLevel = 33)
@Composable
fun TeamStandingsArticleViewPreview() {
    // The sample holds six participants, each with three values that match the three headers, in
    // rank order. Two entries share "-7" as goal difference but have different points, which the
    // table shows side by side without further ordering.
    TeamStandingsArticleView(
        content = EditorialTeamStandingsContent(
            viewType = EditorialViewItemType.TeamStandingsArticle,
            urn = "urn:tv2:free:sport:handball:competition-standings:16300",
            title = "EM mellemspil grp. 2",
            headers = persistentListOf("K", "+/ -", "P"),
            participants = persistentListOf(
                EditorialTeamStandingsItem(
                    rank = "1",
                    name = "Spanien",
                    logoUrl = "https://images.example/sport/flags/esp.png",
                    values = persistentListOf("5", "+8", "8")
                ),
                EditorialTeamStandingsItem(
                    rank = "2",
                    name = "Sverige",
                    logoUrl = "https://images.example/sport/flags/swe.png",
                    values = persistentListOf("5", "+17", "8")
                ),
                EditorialTeamStandingsItem(
                    rank = "3",
                    name = "Norge",
                    logoUrl = "https://images.example/sport/flags/nor.png",
                    values = persistentListOf("5", "+18", "6")
                ),
                EditorialTeamStandingsItem(
                    rank = "4",
                    name = "Tyskland",
                    logoUrl = "https://images.example/sport/flags/ger.png",
                    values = persistentListOf("5", "-7", "4")
                ),
                EditorialTeamStandingsItem(
                    rank = "5",
                    name = "Rusland",
                    logoUrl = "https://images.example/sport/flags/rus.png",
                    values = persistentListOf("5", "-7", "3")
                ),
                EditorialTeamStandingsItem(
                    rank = "6",
                    name = "Polen",
                    logoUrl = "https://images.example/sport/flags/pol.png",
                    values = persistentListOf("5", "-29", "1")
                )
            )
        )
    )
}
