/*
 * Picks the first factory in list order whose canHandle accepts the meta and delegates to it. When
 * none match, it returns a passthrough client that hands back the initial url unchanged.
 */
package dk.tv2.player.core.deliveryclient

import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.plugin.PluginComponents

class MainDeliveryClientFactory(private val factories: List<DeliveryClientFactory> = PluginComponents.deliveryClientFactories) : DeliveryClientFactory {
    override fun getDeliveryClient(initialUrl: String, meta: Meta?): DeliveryClient {
        return factories.firstOrNull { it.canHandle(meta) }?.getDeliveryClient(initialUrl, meta)
            ?: EmptyDeliveryClient(initialUrl)
    }

    override fun canHandle(info: Meta?): Boolean {
        return factories.any { it.canHandle(info) }
    }
}
