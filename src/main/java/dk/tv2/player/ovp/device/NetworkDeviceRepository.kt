/*
 * Thin pass-through to DeviceApi; its only logic is building the registration body from DeviceInfo
 * and the platform.
 */
package dk.tv2.player.ovp.device

import io.reactivex.Completable
import io.reactivex.Observable

class NetworkDeviceRepository(private val deviceApi: DeviceApi) {

  fun getDevice(deviceUid: String): Observable<Device> {
    return deviceApi.getDevice(deviceUid)
  }

  fun listDevices(): Observable<List<Device>> {
    return deviceApi.listDevices()
  }

  fun registerDevice(
    platform: String,
    deviceInfo: DeviceInfo
  ): Observable<Device> {
    // Arguments are positional, in the order UID, type, name and platform.
    val registerDeviceBody = RegisterDeviceBody(
      deviceInfo.deviceUid,
      deviceInfo.deviceType,
      deviceInfo.deviceName,
      platform
    )
    return deviceApi.registerDevice(registerDeviceBody)
  }

  fun activateDevice(deviceUid: String): Observable<Device> {
    return deviceApi.activateDevice(deviceUid)
  }

  /**
   * The parameter holds the device UID, as passed by DefaultDeviceDataSource.
   */
  fun removeDevice(deviceId: String): Completable {
    return deviceApi.removeDevice(deviceId)
  }
}
