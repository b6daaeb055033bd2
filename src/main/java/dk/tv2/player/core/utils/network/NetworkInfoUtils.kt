/*
 * Reads the SIM carrier name and the active network's type name from Android system services,
 * returning the string Unknown whenever a service, network or value is missing.
 */
package dk.tv2.player.core.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

internal object NetworkInfoUtils {

    private const val TYPE_UNKNOWN = "Unknown"

    fun getCarrierName(context: Context): String {
        // A missing telephony service, a null operator name and a blank name all collapse to
        // Unknown.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperatorName?.takeIf { it.isNotBlank() } ?: TYPE_UNKNOWN
    }

    fun getNetworkTypeName(context: Context): String {
        var type = TYPE_UNKNOWN
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { manager ->
            manager.activeNetworkInfo?.takeIf { it.isConnectedOrConnecting }?.let { info ->
                type = when (info.type) {
                    // Wi-Fi and Ethernet report the general type name, while mobile reports its
                    // subtype name instead; a network that is neither connected nor connecting, or
                    // any other type, leaves Unknown.
                    ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_WIFI -> info.typeName
                    ConnectivityManager.TYPE_MOBILE -> info.subtypeName
                    else -> TYPE_UNKNOWN
                }
            }
        }
        return type
    }
}
