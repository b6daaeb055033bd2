/*
 * Wraps an optional urn as one editorial embed item.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * The urn may be null, and the uuid is random unless one is given.
 */
data class SWATEmbedContent(
    override val viewType: EditorialViewItemType,
    val urn: String?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
