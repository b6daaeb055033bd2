/*
 * Grants developer mode only when the access API's response for the given token equals the fixed
 * constant held in the companion object.
 */
package dk.tv2.android.core.domain.usecase.developermode

import dk.tv2.android.core.domain.data.network.api.appservice.DeveloperModeApi

class DeveloperModeUsecase(private val developerModeApi: DeveloperModeApi) {

    suspend fun hasDevelopModeAccess(token: String?): Boolean {
        val result = developerModeApi.getDevelopermodeAccess(token)
        return result == APP_SECRET
    }
    companion object {
        private const val APP_SECRET = "APP_SECRET_PLACEHOLDER"
    }
}
