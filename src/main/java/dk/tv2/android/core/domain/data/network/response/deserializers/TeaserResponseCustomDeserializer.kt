/*
 * Turns a JSON array of teaser objects into a TeaserItemsResponse by picking a target class for
 * each object from its referenceType string and letting Gson build that class. The lookup table is
 * a static map filled once when the companion loads and shared by every instance; deserialize only
 * reads it. Objects are handled in array order, and the resulting list keeps that order.
 */
package dk.tv2.android.core.domain.data.network.response.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserItemsResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserServiceMessageResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserShortcutResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TvListingTeaserResponse
import dk.tv2.android.core.domain.data.network.response.teaser.versus.VersusTeaserResponse
import dk.tv2.android.core.domain.entity.teaser.AdTeaser
import dk.tv2.android.core.domain.entity.teaser.Divider
import dk.tv2.android.core.domain.entity.teaser.HeaderTeaser
import dk.tv2.android.core.domain.entity.teaser.LinkTeaser
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.LiveTeaser
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.SectionBreakingTitleTeaser
import dk.tv2.android.core.domain.entity.teaser.SectionTitleTeaser
import java.lang.reflect.Type
import java.util.TreeMap

/**
 * As a Gson JsonDeserializer, this runs only where a Gson instance has it registered for
 * TeaserItemsResponse.
 */
class TeaserResponseCustomDeserializer : JsonDeserializer<TeaserItemsResponse> {
    companion object {
        // Maps a teaser's "referenceType" to the class it is deserialized into
        private val map: MutableMap<String, Class<*>> = TreeMap()
        /**
         * Several keys share one class, for example ad and bigAd both give AdTeaser. Lookups match
         * keys exactly and case-sensitively, so "Article" finds nothing.
         */
        init {
            map["ad"] = AdTeaser::class.java
            map["bigAd"] = AdTeaser::class.java
            map["promo"] = PromoTeaser::class.java
            map["separator"] = Divider::class.java
            map["sectionTitle"] = SectionTitleTeaser::class.java
            map["deckTitle"] = SectionBreakingTitleTeaser::class.java
            map["live"] = LiveTeaser::class.java
            map["shortcut"] = TeaserShortcutResponse::class.java
            map["serviceMessage"] = TeaserServiceMessageResponse::class.java
            map["article"] = TeaserResponse::class.java
            map["episode"] = TeaserResponse::class.java
            map["opinion"] = TeaserResponse::class.java
            map["listItem"] = TeaserResponse::class.java
            map["series"] = TeaserResponse::class.java
            map["liveblog"] = TeaserResponse::class.java
            map["gallery"] = TeaserResponse::class.java
            map["full-page"] = TeaserResponse::class.java
            map["video"] = TeaserResponse::class.java
            map["station"] = TeaserResponse::class.java
            map["teaser"] = TeaserResponse::class.java
            map["external-link"] = TeaserResponse::class.java
            map["prioCustomTeaser"] = TeaserResponse::class.java
            map["versus"] = VersusTeaserResponse::class.java
            map["tvlisting"] = TvListingTeaserResponse::class.java
            map["teaserHeader"] = HeaderTeaser::class.java
            map["teaserLink"] = LinkTeaser::class.java
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TeaserItemsResponse {
        val teasers = mutableListOf<Any>()
        // Elements with an unknown referenceType are skipped
        json.asJsonArray.forEach { element ->
            val refType = element.asJsonObject["referenceType"]
            // The input must be an array of objects, each carrying a referenceType. A missing
            // field makes this call fail instead of being skipped.
            val refTypeString = refType.asString
            val clazz = map[refTypeString]
            // The whole element, referenceType included, goes to Gson for the mapped class, so its
            // other fields follow that class's normal Gson mapping.
            clazz?.let { teasers.add(context.deserialize(element, clazz)) }
        }
        // Erasure means the cast is not checked at runtime. For example, [article, unknown,
        // separator] gives a two-item list: a TeaserResponse, then a Divider.
        @Suppress("UNCHECKED_CAST")
        return TeaserItemsResponse(teasers as List<ListItem>)
    }
}
