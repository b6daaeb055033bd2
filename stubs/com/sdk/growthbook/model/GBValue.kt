// Stand-in for the GrowthBook Kotlin SDK 3.0.x (io.github.growthbook:GrowthBook), not served by the registry:
// model.GBValue (the JSON values of attributes and features) and the toGb* helpers.
package com.sdk.growthbook.model

import org.json.JSONArray
import org.json.JSONObject

sealed class GBValue {
    companion object {
        /** A value read by org.json (JSONObject, JSONArray, String, Number, Boolean, JSONObject.NULL). */
        fun from(any: Any?): GBValue = when (any) {
            null, JSONObject.NULL -> GBNull
            is Boolean -> GBBoolean(any)
            is Number -> GBNumber(any)
            is String -> GBString(any)
            is JSONArray -> GBArray((0 until any.length()).map { from(any.opt(it)) })
            is JSONObject -> GBJson(any.keys().asSequence().associateWith { from(any.opt(it)) })
            else -> GBString(any.toString())
        }
    }
}

data class GBBoolean(val value: Boolean) : GBValue()

data class GBString(val value: String) : GBValue()

data class GBNumber(val value: Number) : GBValue()

data class GBArray(val value: List<GBValue>) : GBValue()

data class GBJson(val value: Map<String, GBValue>) : GBValue()

data object GBNull : GBValue()

fun String.toGbString(): GBValue = GBString(this)

fun Boolean.toGbBoolean(): GBValue = GBBoolean(this)
