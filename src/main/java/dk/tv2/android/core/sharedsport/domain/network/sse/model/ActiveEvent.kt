/*
 * Holds one event's id, state and two sides' scores as a serializable value; aggregated scores
 * default to null when omitted.
 */
package dk.tv2.android.core.sharedsport.domain.network.sse.model

import dk.tv2.android.core.sharedsport.domain.entity.results.EventState
import kotlinx.serialization.Serializable

@Serializable
data class ActiveEvent(
    val id: String,
    val state: EventState,
    val p1Score: String?,
    val p2Score: String?,
    val p1AggregatedScore: String? = null,
    val p2AggregatedScore: String? = null
)
