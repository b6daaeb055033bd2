package dk.tv2.android.core.domain.repository.serverendpoint

import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointEntity
import dk.tv2.android.core.domain.data.datastore.CoreDataStore

/**
 * The server endpoint chosen in developer mode. The app environment, and with it every service's
 * base URL, is built from the stored endpoint at start, so a change takes effect at the next start.
 */
class ServerEndpointRepository(
    private val serverEndpointDao: ServerEndpointDao,
    private val coreDataStore: CoreDataStore,
    private val appEnvironment: AppEnvironment,
) {
    /**
     * The chosen endpoint, or the one this run uses when none has been chosen.
     */
    suspend fun getServerEndpoint(): ServerEndpoint =
        serverEndpointDao.get()?.let { ServerEndpoint.fromName(it.name) } ?: appEnvironment.serverEndpoint

    suspend fun updateServerEndpoint(serverEndpoint: ServerEndpoint) {
        serverEndpointDao.insert(ServerEndpointEntity(name = serverEndpoint.name))
        coreDataStore.setServerEndpoint(serverEndpoint)
    }
}
