/*
 * Holds one match between two teams as a serializable sport list item, tagged with the
 * team-event-preview view type.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A new random uuid is made whenever none is passed, so two previews with equal fields are still
 * unequal. Info is mutable, so changing it also changes equality.
 */
@Serializable
data class TeamEventPreview(
    override val viewType: SportViewItemType = SportViewItemType.TEAMEVENTPREVIEW,
    val id: String,
    val state: EventState,
    val p1: Team,
    val p2: Team,
    val isLive: Boolean,
    var info: String?,
    val date: String,
    val isPushEnabled: Boolean = false,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
