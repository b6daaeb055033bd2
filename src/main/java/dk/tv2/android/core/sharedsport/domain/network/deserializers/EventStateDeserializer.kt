/*
 * Gson deserializer that turns a JSON string into an EventStateEnum, matching names without regard
 * to case.
 */
package dk.tv2.android.core.sharedsport.domain.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import java.lang.reflect.Type

class EventStateDeserializer : JsonDeserializer<EventStateEnum> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): EventStateEnum {
        // Uppercasing first lets "finished" or "Finished" map to FINISHED; any other text, such as
        // "paused", becomes NOTSTARTED instead of failing, so new server states never break
        // parsing.
        return when (json.asString.uppercase()) {
            "NOTSTARTED" -> EventStateEnum.NOTSTARTED
            "INPROGRESS" -> EventStateEnum.INPROGRESS
            "FINISHED" -> EventStateEnum.FINISHED
            "CANCELLED" -> EventStateEnum.CANCELLED
            "INTERRUPTED" -> EventStateEnum.INTERRUPTED
            "UNKNOWN" -> EventStateEnum.UNKNOWN
            "DELETED" -> EventStateEnum.DELETED
            else -> EventStateEnum.NOTSTARTED  // Default value for unknown or new states
        }
    }
}
