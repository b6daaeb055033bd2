/*
 * Lets Gson fill PersistentMap fields. The JSON is parsed as a MutableMap with the declared key
 * and value types, then copied into a persistent map.
 */
package dk.tv2.android.core.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PersistentMapDeserializer : JsonDeserializer<PersistentMap<*, *>> {
    /**
     * Example: PersistentMap<String, Int> becomes a parameterized MutableMap<String, Int> type for
     * the context. A raw PersistentMap fails the ParameterizedType cast.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PersistentMap<*, *> {
        return context.deserialize<Map<*, *>>(
            json,
            TypeToken.getParameterized(
                MutableMap::class.java,
                *arrayOf((typeOfT as ParameterizedType).actualTypeArguments[0], typeOfT.actualTypeArguments[1]),
            ).type,
        ).toPersistentMap()
    }
}
