/*
 * Buckets a width: below 320 gives "small", below 600 "large", otherwise "tablet".
 */
package dk.tv2.android.core.ui.util.device

object DeviceSizeProvider {

    fun getDeviceSize(width: Int):String {
        return when {
            width < 320 -> DeviceSize.small.name
            width < 600 -> DeviceSize.large.name
            else -> DeviceSize.tablet.name
        }
    }
}
