// Stand-in for the GrowthBook Kotlin SDK 3.0.x: model classes of the features document (features with a default
// value and rules), of experiments and of evaluation results.
package com.sdk.growthbook.model

/** A feature of the features document: its default value and its rules, tried in order. */
data class GBFeature(
    val defaultValue: GBValue? = null,
    val rules: List<GBFeatureRule>? = null,
)

/** A rule: forces a value, or runs an experiment over variations; both only for users matching the condition. */
data class GBFeatureRule(
    val condition: GBJson? = null,
    val coverage: Float? = null,
    val force: GBValue? = null,
    val variations: List<GBValue>? = null,
    val key: String? = null,
    val weights: List<Float>? = null,
    val hashAttribute: String? = null,
)

data class GBExperiment(
    val key: String,
    val variations: List<GBValue>,
    val weights: List<Float>? = null,
    val coverage: Float? = null,
    val hashAttribute: String? = null,
)

data class GBExperimentResult(
    val inExperiment: Boolean,
    val variationId: Int,
    val value: GBValue,
    val hashAttribute: String?,
    val hashValue: String?,
)

enum class GBFeatureSource { unknownFeature, defaultValue, force, experiment }

data class GBFeatureResult(
    val gbValue: GBValue?,
    val on: Boolean,
    val off: Boolean,
    val source: GBFeatureSource,
    val experiment: GBExperiment? = null,
    val experimentResult: GBExperimentResult? = null,
)
