package dk.tv2.player.core.deliveryclient

/**
 * Empty implementation of the [DeliveryClient] used in case a stream does not use a Delivery Client.
 * The class represents a passtrough and only forwards the given initialUrl given in the constructor
 */
class EmptyDeliveryClient(private val initialUrl: String) : DeliveryClient {
    override fun getLocalUrl(): String {
        return initialUrl
    }

    /**
     * Nothing to start or stop, so calling these in any order or repeatedly has no effect.
     */
    override fun start() {
        // no-op
    }

    override fun stop() {
        // no-op
    }
}
