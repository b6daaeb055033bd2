/*
 * Serializable event state: a required state enum plus display texts and an active flag, which
 * fall back to empty, null or false when absent.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import kotlinx.serialization.Serializable

@Serializable
data class EventState(
    val eventState: EventStateEnum,
    val stateText: String = "",
    val acLabel: String? = null,
    val wideText: String? = null,
    val smallText: String? = null,
    val detailText: String? = null,
    val isActive: Boolean = false,
)
