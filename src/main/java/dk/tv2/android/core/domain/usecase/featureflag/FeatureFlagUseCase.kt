/*
 * Downloads feature flags for an app into a local DAO and answers whether named features are on by
 * reading that store. Fetching runs asynchronously on the injected scope and reports failures as
 * single-event errors.
 */
package dk.tv2.android.core.domain.usecase.featureflag

import androidx.lifecycle.LiveData
import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.data.network.mapper.featureflag.toFeatureFlag
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FeatureFlagUseCase(
    private val featureFlagApi: FeatureFlagApi,
    private val featureFlagProvider: FeatureFlagDao,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope()
) {
    private val _errorLiveData: SingleLiveData<ErrorMessage> = SingleLiveData()
    val observeErrorMessage: LiveData<ErrorMessage>
        get() = _errorLiveData

    fun fetchFeatureFlags(appId: String, platform: String = "android") {
        // Returns at once, so the flags may not be stored yet when callers proceed.
        customCoroutineScope.launch {
            try {
                val result = featureFlagApi.getFeatureFlags(appId, platform)
                val featureFlagList = result.map { it.toFeatureFlag() }
                featureFlagProvider.setAllFeatureFlags(featureFlagList)
            } catch (e: Exception) {
                // postValue works off the main thread; any API, mapping or DAO failure lands here,
                // not in the caller.
                _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    // A feature counts as enabled when a flag with its name is stored.
    private fun isFeatureEnabled(name: String): Boolean =
        runBlocking {
            // Blocks the calling thread until the lookup ends; lookup failures read as disabled.
            return@runBlocking try {
                val flag = featureFlagProvider.getFeatureByName(name)
                // A returned flag with a different name still counts as disabled.
                flag != null && flag.name == name
            } catch (e: Exception) {
                return@runBlocking false
            }
        }

    fun isMutedAutoplayEnabled(): Boolean = isFeatureEnabled(FEATURE_MUTED_AUTO_PLAY)

    fun isLiveTeaserEnabled(): Boolean = isFeatureEnabled(FEATURE_LIVETEASER)

    companion object {
        // These values must match the stored flag names for the features to read as enabled.
        const val FEATURE_MUTED_AUTO_PLAY = "mutedautoplay"
        const val FEATURE_LIVETEASER = "liveteaser"
    }
}
