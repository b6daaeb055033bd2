/*
 * Holds a countdown view item with a headline, a button title and an action string, a background
 * color and a Long date. Its view type defaults to Countdown and ignorable to true.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

data class EditorialCountdownItem(
    override val ignorable: Boolean? = true,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: EditorialViewItemType = EditorialViewItemType.Countdown,
    val action: String,
    val backgroundColor: DynamicColor,
    val buttonTitle: String,
    val date: Long,
    val headline: String,
) : EditorialViewItem
