/*
 * Editorial view item for a list header: a title paired with a DynamicColor text colour.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

/**
 * The uuid is random unless one is passed in.
 */
data class EditorialListHeader(
    override val viewType: EditorialViewItemType,
    val title: String,
    val textColor: DynamicColor,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
