/*
 * Event lifecycle states, each paired with a lowercase string code; default kotlinx serialization
 * writes the constant name, such as NOTSTARTED, rather than that code.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import kotlinx.serialization.Serializable

@Serializable
enum class EventStateEnum(val eventState: String) {
    NOTSTARTED("notstarted"),
    INPROGRESS("inprogress"),
    FINISHED("finished"),
    CANCELLED("cancelled"),
    INTERRUPTED("interrupted"),
    DELETED("deleted"),
    UNKNOWN("unknown")
}
