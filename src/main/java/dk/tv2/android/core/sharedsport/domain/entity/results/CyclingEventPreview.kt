/*
 * Describes one cycling stage or race preview as a serializable sport view item. The viewType
 * defaults to the cycling preview type, and uuid defaults to a new random UUID on every
 * construction, so two previews with equal fields differ under data-class equality unless uuid is
 * passed.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be missing from the input, and each decode without a
 * uuid generates a fresh one.
 */
@Serializable
data class CyclingEventPreview(
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTPREVIEW,
    val id: String,
    val state: EventState,
    val isLive: Boolean,
    val stageName: String,
    val detail: String,
    val stageType: StageTypeSWAT?,
    val distance: Int?,
    val distanceToGo: Int?,
    val date: String,
    val info: String? = null,
    val isPushEnabled: Boolean,
    val tintColor: String? = null,
    val blurHash: String? = null,
    val headerName: String? = null,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val singledayRace: Boolean = false,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
