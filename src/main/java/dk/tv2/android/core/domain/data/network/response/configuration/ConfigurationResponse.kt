package dk.tv2.android.core.domain.data.network.response.configuration

/**
 * One app configuration value; entries without a key are skipped.
 */
data class ConfigurationResponse(
    val key: String? = null,
    val value: String? = null,
)
