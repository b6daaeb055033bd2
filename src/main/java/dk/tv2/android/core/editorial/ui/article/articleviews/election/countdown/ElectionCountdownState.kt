/*
 * Bundles the display data and button click callback for an election countdown, including the
 * remaining CountdownDuration.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown

import dk.tv2.android.core.designsystem.DynamicColor

data class ElectionCountdownState(
    val backgroundColor: DynamicColor,
    val buttonTitle: String,
    val durationLeft: CountdownDuration,
    val headline: String,
    val onCTAButtonClick: () -> Unit
)
