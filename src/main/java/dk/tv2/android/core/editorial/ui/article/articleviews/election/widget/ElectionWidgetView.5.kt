package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusWidget
import kotlinx.collections.immutable.toImmutableList

/**
 * Side-by-side layout. Logo, content and button share the row by weight 2:5:2, after the two 64dp
 * gaps are taken out. With a 488dp row, 360dp is left, split 80/200/80.
 */
@Composable
private fun ElectionWidgetHorizontalView(state: ElectionWidgetState, isDarkMode: Boolean, modifier: Modifier = Modifier) {
    // A null or blank title counts as no button.
    val buttonTitle = state.item.buttonTitle?.takeIf(String::isNotBlank)

    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ElectionWidgetLogoImageView(
            state.item.logoDarkImageURL,
            isDarkMode,
            false,
            state.item.logoLightImageURL,
            state.item.logoAlignment,
            modifier = Modifier.weight(2f)
        )
        // Both widget kinds take the same 5f weight, so the logo and button widths do not depend
        // on which one is shown.
        when (val item = state.item) {
            is EditorialElectionStatusWidget -> ElectionStatusView(item.statusGroups.toImmutableList(), modifier = Modifier.weight(5f))
            is EditorialElectionResultsWidget -> ElectionResultsView(
                item.isLive,
                item.primaryValue,
                item.progressByParty.toImmutableList(),
                state.totalPartyProgress,
                item.secondaryValue,
                state.durationUntilUpdateInWholeSeconds,
                modifier = Modifier.weight(5f)
            )
        }
        // Without the button there is one gap and weights 2:5, so the logo gets 2/7 of the space
        // instead of 2/9.
        if (buttonTitle != null) {
            ElectionWidgetButton(
                title = buttonTitle,
                onClick = state.onCTAButtonClick,
                style = state.item.buttonStyle,
                modifier = Modifier.weight(2f)
            )
        }
    }
}

/**
 * Stacked layout. Only the logo fills the width; the content and the button are centred at their
 * own width.
 */
@Composable
private fun ElectionResultsWidgetVerticalView(state: ElectionWidgetState, isDarkMode: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ElectionWidgetLogoImageView(
            state.item.logoDarkImageURL,
            isDarkMode,
            true,
            state.item.logoLightImageURL,
            state.item.logoAlignment,
            modifier = Modifier.fillMaxWidth()
        )
        when (val item = state.item) {
            is EditorialElectionStatusWidget -> ElectionStatusView(item.statusGroups.toImmutableList())
            is EditorialElectionResultsWidget -> ElectionResultsView(
                item.isLive,
                item.primaryValue,
                item.progressByParty,
                state.totalPartyProgress,
                item.secondaryValue,
                state.durationUntilUpdateInWholeSeconds,
            )
        }
        val buttonTitle = state.item.buttonTitle?.takeIf(String::isNotBlank)
        if (buttonTitle != null) {
            ElectionWidgetButton(
                title = buttonTitle,
                onClick = state.onCTAButtonClick,
                style = state.item.buttonStyle,
            )
        }
    }
}
