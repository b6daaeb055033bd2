/*
 * Carries one Formula 1 event as a SportViewItem row, with its view type fixed by default to
 * FORMULA1EVENTPREVIEW.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each instance gets a fresh random uuid unless one is passed, so two previews with otherwise
 * equal fields still compare unequal.
 */
@Serializable
data class Formula1EventPreview(
    override val viewType: SportViewItemType = SportViewItemType.FORMULA1EVENTPREVIEW,
    val id: String,
    val state: EventState,
    val isLive: Boolean,
    val stageName: String,
    val detailText: String,
    val date: String,
    val info: String? = null,
    val isPushEnabled: Boolean,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
