/*
 * Resolves a link for the given app identifier through the deeplink API, always sending the fixed
 * android platform value.
 */
package dk.tv2.android.core.domain.usecase.article

import dk.tv2.android.core.domain.data.network.api.DeeplinkApi
import dk.tv2.android.core.domain.entity.Link

class HandleUrlUseCase(private val api: DeeplinkApi) {
    companion object {
        private const val PLATFORM = "android"
    }

    suspend fun handleLink(appIdentifier: String, link: String): Link {
        return api.resolveUrl(appIdentifier, link, PLATFORM)
    }
}
