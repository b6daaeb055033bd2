/*
 * Pairs the possibly updated list with whether any live blog post was added.
 */
package dk.tv2.android.core.editorial.ui.article.util.liveblog

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList

data class CoreLiveBlogHandlerUpdateResult(
    val editorialList: EditorialList? = null,
    val isLiveBlogWithNewItems: Boolean = false
)
