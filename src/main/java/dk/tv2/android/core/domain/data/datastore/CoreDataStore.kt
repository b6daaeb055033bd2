package dk.tv2.android.core.domain.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The core library's own settings in the shared preferences store.
 */
class CoreDataStore @Inject constructor(
    private val preferencesDataStore: PreferencesDataStore,
) {
    /**
     * Null until an id has been stored.
     */
    suspend fun getUserUuid(): String? = preferencesDataStore.getValue(KEY_USER_UUID)

    suspend fun setUserUuid(userUuid: String) {
        preferencesDataStore.updateValue(userUuid, KEY_USER_UUID)
    }

    /**
     * Production until another endpoint has been stored.
     */
    suspend fun getServerEndpoint(): ServerEndpoint =
        ServerEndpoint.fromName(preferencesDataStore.getValue(KEY_SERVER_ENDPOINT))

    /**
     * Blocks the calling thread for the read; for building the app environment at start.
     */
    fun getServerEndpointBlocking(): ServerEndpoint = runBlocking { getServerEndpoint() }

    suspend fun setServerEndpoint(serverEndpoint: ServerEndpoint) {
        preferencesDataStore.updateValue(serverEndpoint.name, KEY_SERVER_ENDPOINT)
    }

    suspend fun getWasRegionsDialogShown(): Boolean =
        preferencesDataStore.getValue(KEY_WAS_REGIONS_DIALOG_SHOWN, false)

    suspend fun setWasRegionsDialogShown(wasShown: Boolean) {
        preferencesDataStore.updateValue(wasShown, KEY_WAS_REGIONS_DIALOG_SHOWN)
    }

    /**
     * True until the bookmark onboarding has been dismissed.
     */
    suspend fun getIsFirstTimeInBookmarkScreen(): Boolean =
        preferencesDataStore.getValue(KEY_IS_FIRST_TIME_IN_BOOKMARK_SCREEN, true)

    suspend fun setIsFirstTimeInBookmarkScreen(isFirstTime: Boolean) {
        preferencesDataStore.updateValue(isFirstTime, KEY_IS_FIRST_TIME_IN_BOOKMARK_SCREEN)
    }

    companion object {
        private val KEY_USER_UUID = stringPreferencesKey(name = "core.user.uuid")
        private val KEY_SERVER_ENDPOINT = stringPreferencesKey(name = "core.server.endpoint")
        private val KEY_WAS_REGIONS_DIALOG_SHOWN = booleanPreferencesKey(name = "core.was.regions.dialog.shown")
        private val KEY_IS_FIRST_TIME_IN_BOOKMARK_SCREEN = booleanPreferencesKey(name = "core.is.first.time.in.bookmark.screen")
    }
}
