/*
 * Feeds two list items to previews through the preview parameter provider.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListContent
import kotlinx.collections.immutable.persistentListOf

/**
 * A bulleted and a numbered list, for the list item preview.
 */
class TeaserViewListContentProvider : PreviewParameterProvider<TeaserViewListContent> {
    /**
     * One entry holds an inline <b> tag, so the previews include an item with markup.
     */
    private val items = persistentListOf("Afgift fra 2030", "Tilskud til <b>omlægning</b>", "Ny skovrejsning")

    /**
     * Both values share the same items and differ only in ordered.
     */
    override val values: Sequence<TeaserViewListContent> = sequenceOf(
        TeaserViewListContent(viewType = EditorialViewItemType.ListItemsContent, ordered = false, items = items),
        TeaserViewListContent(viewType = EditorialViewItemType.ListItemsContent, ordered = true, items = items),
    )
}
