// Stand-in for the GrowthBook Kotlin SDK 3.0.x (io.github.growthbook:GrowthBook), not served by the registry:
// GBSDKBuilder and GrowthBookSDK. Fetches the features document ("<host>/api/features/<client key>", JSON
// {"features": {key: {"defaultValue": v, "rules": [...]}}}) through the network dispatcher, keeps the last one in a cache
// file (in java.io.tmpdir, the app's cache folder on Android) and evaluates features against the attributes:
// rules with a condition (attribute values, $eq/$ne/$lt/$lte/$gt/$gte/$in/$nin/$exists/$regex, $and/$or/$nor/$not),
// force rules with coverage, and experiment rules (variations, weights, coverage; users bucketed by a FNV-1a hash
// of the hash attribute and the experiment key). In QA mode experiments are not run.
package com.sdk.growthbook

import com.sdk.growthbook.model.GBArray
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBFeatureRule
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.model.GBJson
import com.sdk.growthbook.model.GBNull
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.network.NetworkDispatcher
import org.json.JSONObject
import java.io.File

typealias GBTrackingCallback = (GBExperiment, GBExperimentResult) -> Unit

class GBSDKBuilder(
    private val apiKey: String,
    private val hostURL: String,
    private val networkDispatcher: NetworkDispatcher,
    private val attributes: Map<String, GBValue>,
    private val trackingCallback: GBTrackingCallback,
    private val qaMode: Boolean = false,
) {
    fun initialize(): GrowthBookSDK =
        GrowthBookSDK(apiKey, hostURL, networkDispatcher, attributes, trackingCallback, qaMode).also { sdk ->
            Thread({ sdk.refreshCache() }, "GrowthBook refresh").apply { isDaemon = true }.start()
        }
}

class GrowthBookSDK internal constructor(
    private val apiKey: String,
    private val hostURL: String,
    private val networkDispatcher: NetworkDispatcher,
    attributes: Map<String, GBValue>,
    private val trackingCallback: GBTrackingCallback,
    private val qaMode: Boolean,
) {
    @Volatile
    private var attributes: Map<String, GBValue> = attributes.toMap()

    @Volatile
    private var features: Map<String, GBFeature> = readCache()?.let(::parseFeatures).orEmpty()

    private val cacheFile: File
        get() = File(System.getProperty("java.io.tmpdir") ?: ".", "growthbook-features-${Integer.toHexString(apiKey.hashCode())}.json")

    fun getFeatures(): Map<String, GBFeature> = features

    fun setAttributes(attributes: Map<String, GBValue>) {
        this.attributes = attributes.toMap()
    }

    /** Fetches the features document again (blocking) and keeps it when it can be read. */
    fun refreshCache() {
        networkDispatcher.consumeGETRequest(
            "${hostURL.trimEnd('/')}/api/features/$apiKey",
            onSuccess = { body ->
                val parsed = runCatching { parseFeatures(body) }.getOrNull() ?: return@consumeGETRequest
                features = parsed
                runCatching { cacheFile.writeText(body) }
            },
            onError = {},
        )
    }

    fun feature(id: String): GBFeatureResult {
        val feature = features[id] ?: return result(null, GBFeatureSource.unknownFeature)
        for (rule in feature.rules.orEmpty()) {
            if (rule.condition != null && !Conditions.matches(attributes, rule.condition)) continue
            if (rule.force != null) {
                if (rule.coverage != null) {
                    val hashValue = attributeString(rule.hashAttribute ?: "id")
                    if (hashValue.isEmpty() || hash(hashValue + id) > rule.coverage) continue
                }
                return result(rule.force, GBFeatureSource.force)
            }
            val variations = rule.variations ?: continue
            val experiment = GBExperiment(rule.key ?: id, variations, rule.weights, rule.coverage, rule.hashAttribute)
            val experimentResult = run(experiment)
            if (experimentResult.inExperiment) {
                trackingCallback(experiment, experimentResult)
                return result(experimentResult.value, GBFeatureSource.experiment, experiment, experimentResult)
            }
        }
        return result(feature.defaultValue ?: GBNull, GBFeatureSource.defaultValue)
    }

    private fun run(experiment: GBExperiment): GBExperimentResult {
        val hashAttribute = experiment.hashAttribute ?: "id"
        val hashValue = attributeString(hashAttribute)
        val variations = experiment.variations
        fun notIn() = GBExperimentResult(false, 0, variations.firstOrNull() ?: GBNull, hashAttribute, hashValue)
        if (variations.size < 2 || hashValue.isEmpty() || qaMode) return notIn()
        val coverage = (experiment.coverage ?: 1f).coerceIn(0f, 1f)
        val weights = experiment.weights?.takeIf { it.size == variations.size && it.sum() in 0.99f..1.01f }
            ?: List(variations.size) { 1f / variations.size }
        val n = hash(hashValue + experiment.key)
        var start = 0f
        weights.forEachIndexed { index, weight ->
            val end = start + coverage * weight
            if (n >= start && n < end) return GBExperimentResult(true, index, variations[index], hashAttribute, hashValue)
            start += weight
        }
        return notIn()
    }

    private fun attributeString(name: String): String = when (val value = attributes[name]) {
        is GBString -> value.value
        is GBNumber -> value.value.toString()
        is GBBoolean -> value.value.toString()
        else -> ""
    }

    private fun result(
        value: GBValue?,
        source: GBFeatureSource,
        experiment: GBExperiment? = null,
        experimentResult: GBExperimentResult? = null,
    ): GBFeatureResult {
        val on = when (value) {
            null, GBNull -> false
            is GBBoolean -> value.value
            is GBString -> value.value.isNotEmpty()
            is GBNumber -> value.value.toDouble() != 0.0
            else -> true
        }
        return GBFeatureResult(value, on, !on, source, experiment, experimentResult)
    }

    private fun readCache(): String? = runCatching { cacheFile.takeIf { it.isFile }?.readText() }.getOrNull()

    private companion object {
        /** FNV-1a (32 bit) of the text, as a number in [0, 1) with three decimals. */
        fun hash(text: String): Float {
            var h = 0x811c9dc5L
            for (c in text) {
                h = h xor c.code.toLong()
                h = (h * 0x01000193L) and 0xffffffffL
            }
            return (h % 1000L) / 1000f
        }

        fun parseFeatures(body: String): Map<String, GBFeature> {
            val json = JSONObject(body).optJSONObject("features") ?: return emptyMap()
            return json.keys().asSequence().associateWith { key ->
                val feature = json.getJSONObject(key)
                val rules = feature.optJSONArray("rules")?.let { array ->
                    (0 until array.length()).map { parseRule(array.getJSONObject(it)) }
                }
                GBFeature(if (feature.has("defaultValue")) GBValue.from(feature.opt("defaultValue")) else null, rules)
            }
        }

        // Only these seven rule fields are read, and any other field in a rule is ignored in this
        // stub. For example, GrowthBook itself uses namespace to keep users outside a namespace
        // range out of an experiment.
        fun parseRule(rule: JSONObject): GBFeatureRule {
            fun floats(name: String) = rule.optJSONArray(name)?.let { array -> (0 until array.length()).map { array.getDouble(it).toFloat() } }
            return GBFeatureRule(
                condition = rule.optJSONObject("condition")?.let { GBValue.from(it) as GBJson },
                coverage = if (rule.has("coverage")) rule.getDouble("coverage").toFloat() else null,
                force = if (rule.has("force")) GBValue.from(rule.opt("force")) else null,
                variations = rule.optJSONArray("variations")?.let { (GBValue.from(it) as GBArray).value },
                key = rule.optString("key").takeIf { it.isNotEmpty() },
                weights = floats("weights"),
                hashAttribute = rule.optString("hashAttribute").takeIf { it.isNotEmpty() },
            )
        }
    }
}

/** Evaluates a rule condition (MongoDB-like, as in the features document) against the attributes. */
internal object Conditions {
    fun matches(attributes: Map<String, GBValue>, condition: GBJson): Boolean =
        condition.value.all { (key, expected) ->
            when (key) {
                "\$or" -> (expected as? GBArray)?.value.orEmpty().let { list ->
                    list.isEmpty() || list.any { it is GBJson && matches(attributes, it) }
                }
                "\$nor" -> (expected as? GBArray)?.value.orEmpty().none { it is GBJson && matches(attributes, it) }
                "\$and" -> (expected as? GBArray)?.value.orEmpty().all { it is GBJson && matches(attributes, it) }
                "\$not" -> expected is GBJson && !matches(attributes, expected)
                else -> matchesValue(path(attributes, key), expected)
            }
        }

    private fun path(attributes: Map<String, GBValue>, key: String): GBValue? {
        var current: GBValue? = GBJson(attributes)
        for (part in key.split('.')) current = (current as? GBJson)?.value?.get(part) ?: return null
        return current
    }

    private fun matchesValue(actual: GBValue?, expected: GBValue): Boolean {
        if (expected is GBJson && expected.value.keys.all { it.startsWith("\$") } && expected.value.isNotEmpty()) {
            return expected.value.all { (operator, operand) -> operator(operator, actual, operand) }
        }
        return equal(actual, expected)
    }

    /**
     * Operators not listed here make the condition false in this stub. GrowthBook itself evaluates
     * further operators such as $elemMatch, $size, $all and $type.
     */
    private fun operator(operator: String, actual: GBValue?, operand: GBValue): Boolean = when (operator) {
        "\$eq" -> equal(actual, operand)
        "\$ne" -> !equal(actual, operand)
        "\$lt" -> compare(actual, operand)?.let { it < 0 } ?: false
        "\$lte" -> compare(actual, operand)?.let { it <= 0 } ?: false
        "\$gt" -> compare(actual, operand)?.let { it > 0 } ?: false
        "\$gte" -> compare(actual, operand)?.let { it >= 0 } ?: false
        "\$in" -> (operand as? GBArray)?.value.orEmpty().any { equal(actual, it) }
        "\$nin" -> (operand as? GBArray)?.value.orEmpty().none { equal(actual, it) }
        "\$exists" -> ((operand as? GBBoolean)?.value ?: false) == (actual != null && actual != GBNull)
        "\$regex" -> actual is GBString && operand is GBString &&
            runCatching { Regex(operand.value).containsMatchIn(actual.value) }.getOrDefault(false)
        "\$not" -> !matchesValue(actual, operand)
        else -> false
    }

    private fun equal(actual: GBValue?, expected: GBValue): Boolean = when {
        actual is GBNumber && expected is GBNumber -> actual.value.toDouble() == expected.value.toDouble()
        actual == null -> expected == GBNull
        else -> actual == expected
    }

    private fun compare(actual: GBValue?, operand: GBValue): Int? = when {
        actual is GBNumber && operand is GBNumber -> actual.value.toDouble().compareTo(operand.value.toDouble())
        actual is GBString && operand is GBString -> actual.value.compareTo(operand.value)
        else -> null
    }
}
