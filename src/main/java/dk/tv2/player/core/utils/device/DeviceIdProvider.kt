/*
 * Abstracts where a device identifier string comes from, so sources can vary.
 */
package dk.tv2.player.core.utils.device

interface DeviceIdProvider {

    fun getDeviceId(): String
}
