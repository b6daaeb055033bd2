/*
 * Persists DeviceInfo in SharedPreferences under three string keys, so a generated device UID
 * survives restarts.
 */
package dk.tv2.player.ovp.device

import android.content.SharedPreferences

class LocalDeviceRepository(private val sharedPreferences: SharedPreferences) {

  companion object {
    private const val KEY_DEVICE_UID = "key.device_uid"
    private const val KEY_DEVICE_TYPE = "key.device_type"
    private const val KEY_DEVICE_NAME = "key.device_name"
  }

  fun getDevice(): DeviceInfo? {
    // A missing UID means nothing was saved, so null is returned and DeviceInfoProvider builds new
    // info; a missing type or name falls back to an empty string.
    val deviceUid = sharedPreferences.getString(KEY_DEVICE_UID, null) ?: return null
    val deviceType = sharedPreferences.getString(KEY_DEVICE_TYPE, "") ?: ""
    val deviceName = sharedPreferences.getString(KEY_DEVICE_NAME, "") ?: ""
    return DeviceInfo(deviceUid, deviceType, deviceName)
  }

  fun saveDevice(deviceInfo: DeviceInfo) {
    sharedPreferences.edit().putString(KEY_DEVICE_UID, deviceInfo.deviceUid).apply()
    sharedPreferences.edit().putString(KEY_DEVICE_TYPE, deviceInfo.deviceType).apply()
    sharedPreferences.edit().putString(KEY_DEVICE_NAME, deviceInfo.deviceName).apply()
  }
}
