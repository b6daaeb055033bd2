package dk.tv2.android.core.login.domain.usecase.developerMode

import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import javax.inject.Inject
import timber.log.Timber

class DeveloperModeRepository @Inject constructor(
    private val developerModeApi: DeveloperModeApi,
) {
    /**
     * Asks the core service whether the user with this access token may use developer mode; a
     * failed call counts as no.
     */
    suspend fun getIsDeveloperMode(token: String): Boolean =
        try {
            developerModeApi.getDevelopermodeAccess(token).trim().toBoolean()
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
}
