package dk.tv2.player.core.deliveryclient

/**
 * Used to fetch content form the delivery cloud resources (typically contains the rules features)
 */
interface DeliveryClient {
    /**
     * Returns a url to the stream through the local server
     */
    fun getLocalUrl(): String

    /**
     * Starts any background processing neccessary for fetching data from the delivery cloud.
     */
    fun start()

    /**
     * Shuts down any processing
     */
    fun stop()
}
