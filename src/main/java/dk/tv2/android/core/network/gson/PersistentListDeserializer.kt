/*
 * Lets Gson fill PersistentList fields. The JSON is deserialized as an ordinary List of the
 * declared element type, then copied into a persistent list.
 */
package dk.tv2.android.core.network.gson

import com.google.common.reflect.TypeParameter
import com.google.common.reflect.TypeToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PersistentListDeserializer : JsonDeserializer<PersistentList<*>> {
    /**
     * Example: for PersistentList<Int>, typeOfT's first argument is Int, so the context parses
     * List<Int>. A raw PersistentList type fails the ParameterizedType cast, and !! throws if the
     * context returns null.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PersistentList<*> =
        context.deserialize<List<*>>(
            json, listOf<Any>((typeOfT as ParameterizedType).actualTypeArguments[0]).type
        )!!.toPersistentList()

    /**
     * Substitutes arg for E in List<E> using Guava's TypeToken.where, giving a TypeToken whose
     * .type is List<arg>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <E : Any> listOf(arg: Type): TypeToken<List<E>> = object : TypeToken<List<E>>() {}.where(object : TypeParameter<E>() {}, TypeToken.of(arg) as TypeToken<E>)

}
