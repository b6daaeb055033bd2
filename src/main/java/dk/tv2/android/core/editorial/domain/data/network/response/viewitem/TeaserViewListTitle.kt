/*
 * Holds the title entry of an editorial list view: required title text, a nullable background
 * given as a plain string and a nullable dynamic text color.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

data class TeaserViewListTitle(
    override val viewType: EditorialViewItemType,
    val background: String?,
    val textColor: DynamicColor?,
    val title: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
