package dk.tv2.android.core.domain.data.network.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.tv2.android.core.common.network.UnsupportedViewItem
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.lang.reflect.Type

/**
 * Reads a sport view item into the class its viewType names; an unknown viewType gives
 * UnsupportedViewItem instead of failing the whole list.
 */
class SportViewItemDeserializer : JsonDeserializer<ViewItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ViewItem {
        val viewType = json.asJsonObject.get("viewType")?.takeUnless { it.isJsonNull }?.asString
        val classType = SportViewItemType.getByType(viewType)?.getClassType() ?: return UnsupportedViewItem()
        return context.deserialize(json, classType)
    }
}
