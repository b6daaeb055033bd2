/*
 * Source of this device's DeviceInfo, read by DefaultDeviceDataSource for calls about this device.
 */
package dk.tv2.player.ovp.device

interface DeviceInfoRepository {
  fun getDeviceInfo(): DeviceInfo
}
