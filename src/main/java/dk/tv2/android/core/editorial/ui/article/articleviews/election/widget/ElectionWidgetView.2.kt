package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import coil3.svg.SvgDecoder
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget

@Composable
private fun ElectionBreakdownWidgetView(
    state: ElectionWidgetState,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    // The cast throws if state.item is any other type, so this view must only receive election
    // results widgets.
    val widgetItem = state.item as EditorialElectionResultsWidget
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = widgetItem.backgroundColor.getComposeColor() ?: MaterialTheme.getTV2ColorScheme().background)
            .then(modifier),
    ) {
        // Blank or null URLs skip the image. The transparent placeholder and error images let the
        // background colour show while loading or after failure.
        if (!widgetItem.backgroundImage.isNullOrBlank()) {
            // matchParentSize sizes the image to the Box that the content already measured, so a
            // large background image never enlarges the widget.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(widgetItem.backgroundImage)
                    .error(FallbackImage.TRANSPARENT)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        // Declared after the image so it draws on top.
        ElectionBreakdownContentView(
            modifier = Modifier.padding(all = 24.dp),
            state = state,
            widgetItem = widgetItem,
            isAppInDarkTheme = isAppInDarkTheme
        )
    }
}

@Composable private fun ElectionBreakdownContentView(
    state: ElectionWidgetState,
    widgetItem: EditorialElectionResultsWidget,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    val buttonLabel = widgetItem.buttonTitle
    ElectionBreakdownCardContent(
        widgetItem,
        if (buttonLabel.isNullOrBlank()) null else buttonLabel,
        state.onCTAButtonClick, isAppInDarkTheme,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    )
}
