/*
 * UI state for a teaser deck, where null means it is not loaded or was not found.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTeaserDeck

data class TeaserDeckState(
    val teaserDeck: EditorialTeaserDeck? = null,
)
