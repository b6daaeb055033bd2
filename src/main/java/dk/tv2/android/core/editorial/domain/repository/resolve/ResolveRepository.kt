package dk.tv2.android.core.editorial.domain.repository.resolve

import dk.tv2.android.core.editorial.domain.data.network.api.ResolveEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResource
import timber.log.Timber

class ResolveRepository(
    private val resolveApi: ResolveEditorialApi,
) {
    /**
     * What the link points to; null when the service cannot tell, so the caller opens the link
     * itself.
     */
    suspend fun handleLink(link: String): LinkResource? {
        return try {
            resolveApi.resolveUrl(link)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
