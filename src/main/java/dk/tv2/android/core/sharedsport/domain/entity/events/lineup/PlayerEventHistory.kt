package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

import dk.tv2.android.core.sharedsport.domain.entity.events.IncidentType

/** In-match event history of a player. */
data class PlayerEventHistory(
    val goalCount: Int = 0,
    val subName: String? = null,
    val subElapsed: String? = null,
    val card: IncidentType? = null,
    val penaltyMissed: Int = 0         // number of missed penalties
)
