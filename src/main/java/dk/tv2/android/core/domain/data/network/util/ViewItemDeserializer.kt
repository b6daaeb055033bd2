/*
 * Turns a JSON object into a ViewItem by reading its viewType string and asking three type
 * registries (ad, common and editorial) for a concrete class, which is then deserialized through
 * the Gson context. When more than one registry knows the type, the ad result wins, then
 * editorial, then common. An unknown viewType yields UnsupportedViewItem rather than an error.
 */
package dk.tv2.android.core.domain.data.network.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.AdViewItem
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.AdViewItemType
import dk.tv2.android.core.common.network.UnsupportedViewItem
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.domain.data.network.response.viewitem.CommonViewItem
import dk.tv2.android.core.domain.data.network.response.viewitem.CommonViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType

import java.lang.reflect.Type

class ViewItemDeserializer : JsonDeserializer<ViewItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ViewItem {

        val jsonObject: JsonObject = json.asJsonObject
        // A non-object element or a missing viewType makes these two lines throw, so the fallback
        // below only covers unknown type names, not malformed items.
        val viewType = jsonObject.get("viewType").asString

        // All three lookups run every time, so a viewType known to several registries is
        // deserialized once per match before a single result is kept.
        val editorialType = AdViewItemType.getByType(viewType)?.classType?.let {
            context.deserialize<AdViewItem>(jsonObject, it)
        }

        val commonViewItemType = CommonViewItemType.getByType(viewType)?.classType?.let {
            context.deserialize<CommonViewItem>(jsonObject, it)
        }

        val editorialViewType = EditorialViewItemType.getByType(viewType)?.classType?.let {
            context.deserialize<EditorialViewItem>(jsonObject,it)
        }

        return editorialType ?: editorialViewType ?: commonViewItemType ?: UnsupportedViewItem()
    }
}
