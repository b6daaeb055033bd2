package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.common.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HorizontalAlignment
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun ElectionWidgetLogoImageView(
    darkImageUrl: String,
    isAppInDarkTheme: Boolean,
    isCompact: Boolean,
    lightImageUrl: String,
    logoAlignment: HorizontalAlignment,
    modifier: Modifier = Modifier
) {
    val imageUrl = if (isAppInDarkTheme) darkImageUrl else lightImageUrl
    // Both branches below share this height, so previews take the same vertical space as the
    // loaded logo: 48dp when compact, 64dp otherwise.
    val imageHeight = if (isCompact) 48.dp else 64.dp

    Box(
        modifier = modifier,
        contentAlignment = logoAlignment.contentAlignment
    ) {
        // Previews show a bundled flag instead of loading the remote logo
        if (LocalInspectionMode.current) {
            Image(
                modifier = Modifier.height(imageHeight),
                painter = painterResource(R.drawable.img_flag_dk),
                contentDescription = null
            )
        } else {
            AsyncImage(
                modifier = Modifier.height(imageHeight),
                model = imageUrl,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun ElectionStatusView(
    statusGroups: ImmutableList<EditorialElectionStatusGroup>,
    modifier: Modifier = Modifier
) {
    // Groups keep a fixed 32dp gap and are centred as one block, so a short list sits in the
    // middle. An empty list gives an empty row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items appear left to right in list order.
        statusGroups.forEach {
            ElectionStatusItem(it)
        }
    }
}
