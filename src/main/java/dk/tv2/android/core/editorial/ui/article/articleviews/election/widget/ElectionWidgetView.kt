package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget

@Composable
fun ElectionWidgetView(
    content: ElectionDataWidget,
    isAppInDarkTheme: Boolean,
    onCTAButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Scoped to the widget's uuid so each widget keeps its own view model
    viewModel: ElectionWidgetViewModel = hiltViewModelScoped(key = content.uuid) { factory: ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory ->
        factory.create(content, onCTAButtonClick)
    },
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    ElectionWidgetContentView(state, isAppInDarkTheme, modifier)
}

@Composable
internal fun ElectionWidgetContentView(
    state: ElectionWidgetState,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    // Only an EditorialElectionResultsWidget with isAggregated true is an overview; any other item
    // type, or false or null isAggregated, falls through to the breakdown view.
    val isOverview = (state.item as? EditorialElectionResultsWidget)?.isAggregated == true
    when {
        isOverview -> {
            // This cast cannot fail, since isOverview is true only when the safe cast above
            // succeeded.
            val widget = state.item as EditorialElectionResultsWidget
            // Check if we are in a wide layout (Tablet)
            val isWide = LocalConfiguration.current.screenWidthDp >= 600
            
            // The caller's modifier is chained after the background and 24dp padding, so it acts
            // inside the padded, coloured area. A null widget colour falls back to the theme
            // background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(widget.backgroundColor.getComposeColor() ?: MaterialTheme.TV2ColorScheme.background)
                    .padding(24.dp)
                    .then(modifier),
                contentAlignment = Alignment.TopStart
            ) {
                // At exactly 600dp the horizontal layout is chosen.
                if (isWide) {
                    ElectionWidgetHorizontalView(state, isAppInDarkTheme)
                } else {
                    ElectionResultsWidgetVerticalView(state, isAppInDarkTheme)
                }
            }
        }
        else -> ElectionBreakdownWidgetView(state, isAppInDarkTheme, modifier)
    }
}
