/*
 * Serializable value holding a cycling live group's distances, jerseys and participants.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent.
 */
@Serializable
data class Livegroup(
    val distanceToGoal: Int = 0,
    val distanceToGroup: Int = 0,
    val id: String = "",
    val jerseys: List<Jersey> = emptyList(),
    val name: String = "",
    val participants: List<Participant> = emptyList(),
)
