/*
 * Splits the medium widget into two columns of equal weight, with the hero on one side and up to
 * three text rows on the other. When there are no items, the empty view shows instead.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem

/**
 * The medium (wide, short) widget: the newest teaser over its image beside the headlines of the
 * next ones.
 */
@Composable
fun MediumTeaserHomeScreenWidget(
    items: List<TeaserHomeScreenWidgetItem>,
    onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
) {
    val hero = items.firstOrNull()
    if (hero == null) {
        EmptyTeaserHomeScreenWidget()
        return
    }
    Row(
        modifier = GlanceModifier.fillMaxSize().cornerRadius(16.dp).background(GlanceTheme.colors.background),
    ) {
        // Both children use defaultWeight, so each gets half the width; the hero fills the full
        // height.
        HeroTeaser(
            item = hero,
            onTeaserClick = onTeaserClick,
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
        )
        Column(modifier = GlanceModifier.defaultWeight().fillMaxHeight()) {
            // These rows pass showImage false, so no image is read for them. The first item is
            // skipped because it is already the hero.
            items.drop(1).take(MEDIUM_LIST_SIZE).forEach { item ->
                TeaserRow(item = item, showImage = false, onTeaserClick = onTeaserClick)
            }
        }
    }
}

private const val MEDIUM_LIST_SIZE = 3
