package dk.tv2.android.core.login.domain.data.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The theme the user picked (light, dark or follow the device), kept by name.
 */
class UiModeDataStore @Inject constructor(
    private val preferencesDataStore: PreferencesDataStore,
) {
    /**
     * FOLLOW_SYSTEM until the user has picked a mode.
     */
    suspend fun getUiMode(): UiMode = preferencesDataStore.getValue(KEY_UI_MODE).toUiMode()

    /**
     * Emits the mode now and after every change.
     */
    fun observeUiMode(): Flow<UiMode> =
        preferencesDataStore.observeValue(KEY_UI_MODE, UiMode.FOLLOW_SYSTEM.name).map { it.toUiMode() }

    suspend fun setUiMode(uiMode: UiMode) {
        preferencesDataStore.updateValue(uiMode.name, KEY_UI_MODE)
    }

    private fun String?.toUiMode(): UiMode = UiMode.entries.firstOrNull { it.name == this } ?: UiMode.FOLLOW_SYSTEM

    companion object {
        private val KEY_UI_MODE = stringPreferencesKey(name = "login.ui.mode")
    }
}
