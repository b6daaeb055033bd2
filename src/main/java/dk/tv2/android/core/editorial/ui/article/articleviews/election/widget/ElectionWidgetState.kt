/*
 * Pairs an election widget item with its button callback and two values that default to 60 whole
 * seconds and 0f.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget

data class ElectionWidgetState(
    val item: ElectionDataWidget,
    val onCTAButtonClick: () -> Unit,
    val durationUntilUpdateInWholeSeconds: Int = 60,
    val totalPartyProgress: Float = 0f,
)
