/*
 * Gson picks the class for a common view item from its viewType field and reads the whole object
 * as that class; a viewType that matches no CommonViewItemType entry fails the parse instead of
 * being skipped.
 */
package dk.tv2.android.core.domain.data.network.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.tv2.android.core.domain.data.network.response.viewitem.CommonViewItem
import dk.tv2.android.core.domain.data.network.response.viewitem.CommonViewItemType
import java.lang.reflect.Type

/**
 * Reads a common view item into the class its viewType names.
 */
class CommonViewItemDeserializer : JsonDeserializer<CommonViewItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CommonViewItem {
        // A missing viewType field gives null here, and getByType matches null to no entry.
        val viewType = json.asJsonObject.get("viewType")?.asString
        val classType = CommonViewItemType.getByType(viewType)?.classType
            ?: throw JsonParseException("Unknown common viewType '$viewType'")
        return context.deserialize(json, classType)
    }
}
