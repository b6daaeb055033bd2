package dk.tv2.android.core.ad.domain.data.network.editorial.viewitem

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads an ad view item into the class its viewType names; an unknown viewType gives null.
 */
class AdViewItemDeserializer : JsonDeserializer<AdViewItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AdViewItem? {
        val viewType = json.asJsonObject.get("viewType")?.asString
        val classType = AdViewItemType.getByType(viewType)?.classType ?: return null
        return context.deserialize(json, classType)
    }
}
