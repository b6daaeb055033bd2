package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * Content made with a partner, as HTML.
 */
data class EditorialPartnerContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.PartnerContentArticle,
    val html: String?,
    val partnerName: String? = null,
    val logoURL: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
