package dk.tv2.android.core.common.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

/**
 * Parses Kotlin classes through their primary constructor (CreatedTypeAdapter), so a missing key
 * takes the parameter's default, e.g. a fresh random uuid for targetFieldName, and a null in a
 * non-nullable property fails the parse. Interfaces, enums, objects and Java classes are left to
 * Gson and the other registered adapters.
 */
class DefaultUuidAndNullableTypeAdapterFactory(
    val targetFieldName: String = "uuid",
) : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isAnnotationPresent(Metadata::class.java) || rawType.isInterface || rawType.isEnum ||
            java.lang.reflect.Modifier.isAbstract(rawType.modifiers)
        ) {
            return null
        }
        val kClass = (rawType as Class<Any>).kotlin
        if (kClass.objectInstance != null) return null
        val constructor = kClass.primaryConstructor ?: return null
        constructor.isAccessible = true
        val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<Any?>
        return CreatedTypeAdapter(
            delegate = delegate,
            constructorFunction = constructor,
            rawType = rawType,
            factory = this,
            gson = gson,
            kClass = kClass,
        ) as TypeAdapter<T>
    }
}
