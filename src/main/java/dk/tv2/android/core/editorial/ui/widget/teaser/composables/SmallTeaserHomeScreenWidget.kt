/*
 * Shows a single teaser filling the whole widget with rounded corners, or the empty view when item
 * is null.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.composables

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.fillMaxSize
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem

/**
 * The small widget: the newest teaser over its image.
 */
@Composable
fun SmallTeaserHomeScreenWidget(
    item: TeaserHomeScreenWidgetItem?,
    onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
) {
    if (item == null) {
        EmptyTeaserHomeScreenWidget()
        return
    }
    // Unlike the larger widgets, no theme background is set here; HeroTeaser paints its own dark
    // fill.
    HeroTeaser(
        item = item,
        onTeaserClick = onTeaserClick,
        modifier = GlanceModifier.fillMaxSize().cornerRadius(16.dp),
    )
}
