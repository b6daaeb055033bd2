/*
 * Locally known identity of this device, sent when registering it.
 */
package dk.tv2.player.ovp.device

data class DeviceInfo(
  val deviceUid: String,
  val deviceType: String,
  val deviceName: String
)
