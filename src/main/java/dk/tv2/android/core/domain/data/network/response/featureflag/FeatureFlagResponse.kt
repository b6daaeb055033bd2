package dk.tv2.android.core.domain.data.network.response.featureflag

/**
 * A feature switched on for the app; the name is null when the service leaves it out.
 */
data class FeatureFlagResponse(
    val name: String? = null,
)
