package dk.tv2.android.core.domain.repository.featureflag

import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.data.network.mapper.featureflag.toFeatureFlag
import timber.log.Timber

/**
 * The features switched on for the app by the core service; a feature is on while its flag is
 * stored.
 */
class FeatureFlagRepository(
    private val featureFlagApi: FeatureFlagApi,
    private val featureFlagDao: FeatureFlagDao,
) {
    /**
     * Replaces the stored flags with the fetched ones; on failure the stored flags stay.
     */
    suspend fun fetchFeatureFlags(appId: String, platform: String = "android") {
        try {
            val featureFlags = featureFlagApi.getFeatureFlags(appId, platform).map { it.toFeatureFlag() }
            featureFlagDao.setAllFeatureFlags(featureFlags)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun isFeatureEnabled(name: String): Boolean = featureFlagDao.getFeatureByName(name) != null
}
