package dk.tv2.android.core.common.util.device

import android.content.res.Resources
import javax.inject.Inject
import dk.tv2.android.core.ui.util.device.DeviceSizeProvider as WidthDeviceSizeProvider

/**
 * The size class the services are asked for ("small", "large" or "tablet"), from this device's
 * screen width.
 */
class DeviceSizeProvider @Inject constructor() {

    fun getDeviceSize(): String {
        val metrics = Resources.getSystem().displayMetrics
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        return WidthDeviceSizeProvider.getDeviceSize(widthDp)
    }
}
