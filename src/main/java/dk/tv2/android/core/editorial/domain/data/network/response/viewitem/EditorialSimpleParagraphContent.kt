package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * A paragraph of plain text.
 */
data class EditorialSimpleParagraphContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.SimpleParagraphContentArticle,
    val text: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
