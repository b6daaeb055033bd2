/*
 * Builds a device ID by Base64-encoding the MAC text, or returns UNKNOWN when the MAC is blank.
 */
package dk.tv2.player.core.utils.device

import android.util.Base64

class MacDeviceIdentifier(private val mac: String = MacAddress.get(),
                          private val defaultId: String = UNKNOWN): DeviceIdProvider {

    override fun getDeviceId(): String {
        return if (mac.isBlank()) {
            defaultId
        } else {
            // Flag 0 adds a line break, which the regex strips along with +, / and =.
            Base64
                .encodeToString(mac.toByteArray(), 0)
                .replace(Regex("[^A-Za-z0-9 ]"), "")
        }
    }

    companion object {
        private const val UNKNOWN = "UNKNOWN"
    }
}
