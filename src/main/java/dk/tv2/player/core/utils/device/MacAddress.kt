/*
 * Finds the device's hardware address as uppercase hex pairs joined by colons, such as
 * 0A:1B:2C:3D:4E:5F, and caches it. get fills the cache on first use and reset clears it, so the
 * next get reads the interfaces again.
 */
package dk.tv2.player.core.utils.device

import java.net.NetworkInterface
import java.net.SocketException

object MacAddress {

    /**
     * Empty means not yet found, so a failed or empty lookup is retried on every get.
     */
    private var macString = EMPTY
    private const val WIFI = "wlan0"
    private const val LAN = "eth0"
    private const val FORMAT = "%02X:"
    private const val EMPTY = ""

    /**
     * The default argument lists the interfaces on every call, even when the cached value is
     * returned.
     */
    fun get(interfaces: List<NetworkInterface> = getInterfaces()): String {
        if (macString.isEmpty()) {
            macString = getMacAddress(interfaces)
        }
        return macString
    }

    fun reset() {
        macString = EMPTY
    }

    private fun getMacAddress(interfaces: List<NetworkInterface>): String {
        var macAddressString = EMPTY
        try {
            val inet: NetworkInterface? = getMainInterface(interfaces)
            val mac: ByteArray? = inet?.let { it.hardwareAddress }
            if (mac != null) {
                val macStringBuilder = StringBuilder()
                for (b in mac) {
                    // A negative byte is formatted unsigned, so -1 gives FF:; each pair ends with
                    // a colon, and the last one is cut below.
                    macStringBuilder.append(String.format(FORMAT, b))
                }
                if (macStringBuilder.isNotEmpty()) {
                    macStringBuilder.deleteCharAt(macStringBuilder.lastIndex)
                    macAddressString = macStringBuilder.toString()
                }
            }
        } catch (_: SocketException) {
        }

        return macAddressString
    }

    // Prefers Wi-Fi, then Ethernet, then any interface with a hardware address
    private fun getMainInterface(interfaces: List<NetworkInterface>): NetworkInterface? {
        return interfaces.firstOrNull { it.name == WIFI }
            ?: interfaces.firstOrNull { it.name == LAN }
            ?: interfaces.firstOrNull { it.hardwareAddress != null }
    }

    private fun getInterfaces(): List<NetworkInterface> {
        return NetworkInterface.getNetworkInterfaces().toList()
    }
}
