/*
 * Describes an ad slot as a serializable sport view item, identified by its page and target
 * strings, with the view type defaulting to ADVIEW.
 */
package dk.tv2.android.core.sharedsport.domain.entity.adview

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdViewContainer(
    override val viewType: SportViewItemType = SportViewItemType.ADVIEW,
    @SerialName("id")
    override val uuid: String = UUID.randomUUID().toString(),
    val page: String,
    val target: String
) : SportViewItem
