package dk.tv2.android.core.editorial.domain.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import java.lang.reflect.Type

/**
 * Reads an editorial view item into the class its viewType names (matched ignoring case). A
 * viewType it does not know, or one without an editorial class, gives null.
 */
class EditorialViewItemDeserializer : JsonDeserializer<EditorialViewItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EditorialViewItem? {
        val viewType = json.asJsonObject.get("viewType")?.asString
        val classType = EditorialViewItemType.getByType(viewType)?.classType ?: return null
        if (!EditorialViewItem::class.java.isAssignableFrom(classType)) return null
        return context.deserialize(json, classType)
    }
}
