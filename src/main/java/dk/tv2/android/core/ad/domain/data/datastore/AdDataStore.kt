/*
 * Stores two ad settings, a trace ID and a debug flag for native ads, in the injected
 * PreferencesDataStore, each under its own typed key from the companion object.
 */
package dk.tv2.android.core.ad.domain.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import javax.inject.Inject

class AdDataStore @Inject constructor(
    private val preferencesDataStore: PreferencesDataStore,
) {
    suspend fun getTraceId() = preferencesDataStore.getValue(KEY_TRACE_ID, "")

    suspend fun setTraceId(traceId: String) {
        preferencesDataStore.updateValue(traceId, KEY_TRACE_ID)
    }

    suspend fun getIsDebugNativeAd() = preferencesDataStore.getValue(KEY_IS_DEBUG_NATIVE_AD, false)

    suspend fun setIsDebugNativeAd(isDebugNativeAd: Boolean) {
        preferencesDataStore.updateValue(isDebugNativeAd, KEY_IS_DEBUG_NATIVE_AD)
    }

    companion object {

        /**
         * The trace ID is saved under the key name "publisherProfileId". Changing that string
         * would stop the store from reading values already saved under it.
         */
        private val KEY_TRACE_ID = stringPreferencesKey(name = "publisherProfileId")

        private val KEY_IS_DEBUG_NATIVE_AD = booleanPreferencesKey(name = "is.debug.native.ad")
    }
}
