/*
 * Supplies this device's info and caches it in memory; on first use it loads the stored copy, or
 * builds and saves a new one.
 */
package dk.tv2.player.ovp.device

import android.os.Build
import dk.tv2.player.core.utils.device.DeviceIdProvider

class DeviceInfoProvider(
  private val deviceIdProvider: DeviceIdProvider,
  private val deviceRepo: LocalDeviceRepository
) : DeviceInfoRepository {

  private var deviceInfo: DeviceInfo? = null

  override fun getDeviceInfo(): DeviceInfo {
    deviceInfo?.let { return it }
    // A stored copy wins, so the UID stays the same across launches.
    val deviceInfo = deviceRepo.getDevice() ?: DeviceInfo(
      deviceIdProvider.getDeviceId(),
      "Android ${Build.VERSION.RELEASE}",
      Build.MODEL ?: ""
    ).also { deviceInfo ->
      deviceRepo.saveDevice(deviceInfo)
    }
    return deviceInfo.also { this.deviceInfo = it }
  }
}
