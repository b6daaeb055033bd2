/*
 * Fetches the detailed Adobe tracking entries for a guid through the Apollo client, as a single
 * asynchronous result.
 */
package dk.tv2.player.adobe.heartbeat.detailtrack

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import io.reactivex.Single

class AdobeDetailedTrackingUseCase(private val apolloClient: ApolloClientWrapper) {
    fun getTrackingData(guid: String): Single<List<DetailedAdobeTracking>> = apolloClient.getDetailedAdobeTracking(guid)
}
