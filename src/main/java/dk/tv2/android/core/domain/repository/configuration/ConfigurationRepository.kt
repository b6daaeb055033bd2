package dk.tv2.android.core.domain.repository.configuration

import dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationEntity
import dk.tv2.android.core.domain.data.network.api.ConfigurationApi
import timber.log.Timber

/**
 * The app configuration from the core service, kept in the database so the last fetched values
 * are there when offline.
 */
class ConfigurationRepository(
    private val configurationApi: ConfigurationApi,
    private val configurationDao: ConfigurationDao,
) {
    /**
     * Fetches the configuration of the app and stores it in place of the old one; on failure the
     * stored configuration stays.
     */
    suspend fun fetchConfigurations(appId: String) {
        try {
            val configurations = configurationApi.getConfigurations(appId).mapNotNull { response ->
                response.key?.let { ConfigurationEntity(key = it, value = response.value.orEmpty()) }
            }
            configurationDao.replaceAll(configurations)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun getConfiguration(key: String): String? = configurationDao.getByKey(key)?.value
}
