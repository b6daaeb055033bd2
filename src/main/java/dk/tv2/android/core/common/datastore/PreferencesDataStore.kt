package dk.tv2.android.core.common.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Typed reads and writes on the app's one preferences DataStore.
 */
class PreferencesDataStore(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * The stored value, or defaultValue when none is stored.
     */
    suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T =
        dataStore.data.first()[key] ?: defaultValue

    /**
     * The stored value, or null when none is stored.
     */
    suspend fun <T> getValue(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    /**
     * Emits the value now and after every change.
     */
    fun <T> observeValue(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        dataStore.data.map { it[key] ?: defaultValue }

    suspend fun <T> updateValue(value: T, key: Preferences.Key<T>) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> removeValue(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }
}
