/*
 * Gson adapter that builds Kotlin objects by calling a constructor function with named arguments,
 * so that omitted optional parameters keep their Kotlin defaults. JSON that is not an object goes
 * straight to the delegate. For an object, each constructor parameter is matched to a JSON key and
 * decoded through the shared Gson, and the collected arguments are passed to callBy. Afterwards
 * every member property of kClass is read back, and a null in a non-nullable one raises
 * JsonParseException. Writing is fully delegated.
 */
package dk.tv2.android.core.common.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaType

@Suppress("ThrowsCount")
class CreatedTypeAdapter(
  private val delegate: TypeAdapter<Any?>,
  private val constructorFunction: KFunction<Any>,
  private val rawType: Class<*>,
  private val factory: DefaultUuidAndNullableTypeAdapterFactory,
  private val gson: Gson,
  private val kClass: KClass<Any>?,
) : TypeAdapter<Any>() {

  override fun write(out: JsonWriter, value: Any) = delegate.write(out, value)

  override fun read(reader: JsonReader): Any? {
    val jsonElement: JsonElement = JsonParser.parseReader(reader)

    if (!jsonElement.isJsonObject) {
      return delegate.fromJsonTree(jsonElement)
    }

    val jsonObject = jsonElement.asJsonObject
    val args = mutableMapOf<KParameter, Any?>()

    for (param: KParameter in constructorFunction.parameters) {
      // A parameter without a name gets no argument and is skipped.
      val fieldName = param.name ?: continue

      val serializedName = rawType
        .declaredFields
        .firstOrNull { f -> f.name == fieldName }
        ?.getAnnotation(SerializedName::class.java)

      // The serialized name and its alternates, or the plain field name
      val candidateNames = buildList {
        if (serializedName != null) {
          add(serializedName.value)
          addAll(serializedName.alternate)
        } else {
          add(fieldName)
        }
      }

      // The first candidate key present in the object wins. For example, if the value "id" is
      // absent but the alternate "uuid" is present, the "uuid" entry is used. A JSON null still
      // counts as present at this step.
      val jsonVal = candidateNames.firstNotNullOfOrNull { jsonObject.get(it) }

      // The factory's target field gets its own rule. A missing or null value on an optional
      // parameter leaves the default in place, even when the type is nullable. Only a required
      // parameter throws.
      if (fieldName == factory.targetFieldName) {
        if (jsonVal != null && !jsonVal.isJsonNull) {
          args[param] = gson.fromJson<Any>(jsonVal, param.type.javaType)
        } else if (!param.isOptional) {
          throw JsonParseException("Missing or null required field '$fieldName'")
        }

        continue
      }

      // For every other field, the cases are handled in order. An optional parameter keeps its
      // default. A required nullable one gets an explicit null. A required non-nullable one
      // throws.
      if (jsonVal == null || jsonVal.isJsonNull) {
        if (param.isOptional) continue

        if (param.type.isMarkedNullable) {
          args[param] = null
          continue
        }

        throw JsonParseException("Missing or null required field '$fieldName'")
      }

      val value = gson.fromJson<Any>(jsonVal, param.type.javaType)
      args[param] = value
    }

    val instance = constructorFunction.callBy(args)

    // kClass must be non-null by this point, or !! throws. The loop rejects the instance if any
    // non-nullable property reads back as null.
    for (prop in kClass!!.memberProperties) {
      val type = prop.returnType
      val isNullable = type.isMarkedNullable
      val getValue = prop.get(instance)

      if (!isNullable && getValue == null) {
        throw JsonParseException("Value of non-nullable member [${prop.name}] cannot be null")
      }
    }

    return instance
  }
}
