package dk.tv2.android.core.editorial.domain.entity.widget

/**
 * What a teaser home-screen widget shows.
 */
data class TeaserHomeScreenWidgetState(
    val items: List<TeaserHomeScreenWidgetItem> = emptyList(),
)
