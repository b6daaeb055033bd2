/*
 * Builds the large widget from the item list. An empty list falls back to the empty view.
 * Otherwise the first item becomes the hero and a limited number of the following items become
 * image rows.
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem

/**
 * The large widget: the newest teaser over its image, and under it the next teasers as rows with
 * their images (more of them on a tablet).
 */
@Composable
fun LargeHeroTeaserHomeScreenWidget(
    items: List<TeaserHomeScreenWidgetItem>,
    isTablet: Boolean,
    onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
) {
    val hero = items.firstOrNull()
    if (hero == null) {
        EmptyTeaserHomeScreenWidget()
        return
    }
    Column(
        modifier = GlanceModifier.fillMaxSize().cornerRadius(16.dp).background(GlanceTheme.colors.background),
    ) {
        // defaultWeight lets the hero take whatever height the rows leave.
        HeroTeaser(
            item = hero,
            onTeaserClick = onTeaserClick,
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
        )
        // Example: with eight items on a phone, the rows are items two to four. With only two
        // items a single row shows, since take never asks for more than exists.
        items.drop(1).take(if (isTablet) TABLET_LIST_SIZE else PHONE_LIST_SIZE).forEach { item ->
            TeaserRow(item = item, showImage = true, onTeaserClick = onTeaserClick)
        }
    }
}

private const val PHONE_LIST_SIZE = 3
private const val TABLET_LIST_SIZE = 5
