package dk.tv2.player.core.deliveryclient

import dk.tv2.player.core.meta.Meta

/**
 * MainDeliveryClientFactory asks canHandle first and only calls getDeliveryClient on the first
 * factory that returns true.
 */
interface DeliveryClientFactory {
    /**
     * Determines if the factory can provide for a given [Meta]. If so, the factory should return a delivery client
     */
    fun canHandle(info: Meta?): Boolean

    /**
     * Returns a [DeliveryClient]. This could be an empty delivery if there is no content to be fetched
     */
    fun getDeliveryClient(initialUrl: String, meta: Meta?): DeliveryClient
}
