/*
 * Immutable carrier of four string values, with value-based equality and copy from the data class.
 */
package dk.tv2.player.ovp.device

data class RegisterDeviceBody(
    val deviceUid: String,
    val deviceType: String,
    val deviceName: String,
    val registeredFrom: String
)
