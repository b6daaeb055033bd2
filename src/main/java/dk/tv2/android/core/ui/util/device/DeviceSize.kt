/*
 * Size categories whose names DeviceSizeProvider returns as strings.
 */
package dk.tv2.android.core.ui.util.device

enum class DeviceSize(value: String){
    large("large"),
    small("small"),
    low("low"),
    tablet("tablet")
}
