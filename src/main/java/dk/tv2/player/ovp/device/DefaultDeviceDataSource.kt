/*
 * Implements DeviceDataSource by pairing network calls with the locally held device info. Each
 * call about this device reads its UID from DeviceInfoRepository, and registration sends the full
 * info plus the fixed platform string.
 */
package dk.tv2.player.ovp.device

import io.reactivex.Completable
import io.reactivex.Observable

class DefaultDeviceDataSource(
  private val platform: String,
  private val deviceInfoRepository: DeviceInfoRepository,
  private val networkDeviceRepository: NetworkDeviceRepository
) : DeviceDataSource {

  override fun getDevice(): Observable<Device> =
    networkDeviceRepository.getDevice(deviceInfoRepository.getDeviceInfo().deviceUid)

  override fun listDevices(): Observable<List<Device>> {
    return networkDeviceRepository.listDevices()
  }

  /**
   * Registration needs the type and name as well as the UID, so the whole DeviceInfo is passed.
   */
  override fun registerDevice(): Observable<Device> {
    return networkDeviceRepository.registerDevice(platform, deviceInfoRepository.getDeviceInfo())
  }

  override fun activateDevice(): Observable<Device> {
    return networkDeviceRepository.activateDevice(deviceInfoRepository.getDeviceInfo().deviceUid)
  }

  override fun removeDevice(): Completable {
    return networkDeviceRepository.removeDevice(deviceInfoRepository.getDeviceInfo().deviceUid)
  }
}
