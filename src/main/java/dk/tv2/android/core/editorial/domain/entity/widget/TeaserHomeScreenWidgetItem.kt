/*
 * Turns a network news teaser into a flat item for a home screen widget, keeping its id, headline
 * and image and reducing its label to a name and light colors.
 */
package dk.tv2.android.core.editorial.domain.entity.widget

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser

data class TeaserHomeScreenWidgetItem(
        val articleId: String,
        val headline: String?,
        val imageUrl: String?,
        val isBreaking: Boolean,
        val isLive: Boolean = false,
        val labelColor: String? = null,
        val labelText: String? = null,
        val labelTextColor: String? = null
) {
    companion object {
        fun fromGenericNewsTeaser(teaser: GenericNewsTeaser?): TeaserHomeScreenWidgetItem? {
            // A null teaser gives null rather than an item.
            teaser ?: return null
            // The arguments are positional, so the label background color goes into labelColor. A
            // null isBreaking or isLive becomes false. A missing label leaves all three label
            // fields null, and only the light variant of each color is kept.
            return TeaserHomeScreenWidgetItem(
                teaser.referenceId,
                teaser.headline,
                teaser.image,
                teaser.isBreaking == true,
                teaser.isLive == true,
                teaser.label?.backgroundColor?.light,
                teaser.label?.name,
                teaser.label?.textColor?.light,
            )
        }
    }
}
