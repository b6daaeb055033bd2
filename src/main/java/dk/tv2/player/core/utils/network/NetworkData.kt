/*
 * Exposes the carrier name and network type for the held context by delegating to
 * NetworkInfoUtils, and either value may be null.
 */
package dk.tv2.player.core.utils.network

import android.content.Context

class NetworkData(private val context: Context) {
    fun getCarrier(): String? = NetworkInfoUtils.getCarrierName(context)
    fun getNetworkType(): String? = NetworkInfoUtils.getNetworkTypeName(context)
}
