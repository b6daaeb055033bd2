/*
 * Groups a titled, coloured list of reel videos into one editorial view item.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.player.entity.CoreVideo
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * The reels are held in an immutable persistent list, and a default uuid is random per instance
 * and counts toward equality.
 */
data class ReelDeckContent(
    override val viewType: EditorialViewItemType,
    val title: String,
    val backgroundColor: DynamicColor,
    val context: String?,
    val reels: PersistentList<CoreVideo>,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
