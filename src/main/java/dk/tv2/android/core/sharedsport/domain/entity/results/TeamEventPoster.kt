/*
 * Carries one event between two teams (p1 and p2), with its state, live flag, tournament, date and
 * optional elapsed text, as a serializable item whose view type defaults to TEAMEVENTPOSTER.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Unless a uuid is passed in or decoded, each instance gets a new random one, so two posters with
 * identical event fields still compare unequal.
 */
@Serializable
data class TeamEventPoster(
    override val viewType: SportViewItemType = SportViewItemType.TEAMEVENTPOSTER,
    val id: String,
    val state: EventState,
    val stateText: String,
    val isLive: Boolean,
    val p1: Team,
    val p2: Team,
    val tournamentName: String,
    val date: String,
    val elapsed: String?,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
