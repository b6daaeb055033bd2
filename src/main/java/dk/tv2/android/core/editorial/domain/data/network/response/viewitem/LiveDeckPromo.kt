/*
 * Carries the colours, texts, date and active flag for one editorial teaser item.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

/**
 * If no uuid is passed, each construction draws a random one, so separately built promos with
 * equal fields still compare unequal.
 */
data class LiveDeckPromo(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LivecenterTeaser,
    val referenceId: String = "",
    val backgroundColor: DynamicColor,
    val foregroundColor: DynamicColor,
    val headline: String,
    val title: String,
    val date: Long,
    val isActive: Boolean = true,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
