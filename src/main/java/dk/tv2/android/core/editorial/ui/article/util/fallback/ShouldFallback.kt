package dk.tv2.android.core.editorial.ui.article.util.fallback

import dk.tv2.android.core.common.network.UnsupportedViewItem
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType

/**
 * True when the app cannot show this item itself, so the list it is in must be shown another way
 * (an article's fallback items, a live-blog post's chromeless page): an embed the service could not
 * deliver or an item of a type the app does not know. Items marked ignorable never ask for it.
 */
fun ViewItem.shouldFallback(): Boolean = when (this) {
    is EditorialViewItem -> ignorable != true && viewType == EditorialViewItemType.MissingEmbedArticle
    is UnsupportedViewItem -> true
    else -> false
}
