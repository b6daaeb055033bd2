package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * An embed the service could not deliver; nothing is shown.
 */
data class EditorialMissingContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.MissingEmbedArticle,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
