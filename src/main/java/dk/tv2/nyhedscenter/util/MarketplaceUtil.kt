package dk.tv2.nyhedscenter.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Checks whether the TV 2 Play app is installed on the device.
 */
class MarketplaceUtil(val context: Context) {

    /**
     * Counts as installed only if the package has a launch intent; a null package manager means
     * false.
     */
    fun isPlayInstalled(): Boolean {
        val packageManager: PackageManager? = context.packageManager
        return packageManager?.getLaunchIntentForPackage(playPackage) != null
    }

    companion object {
        private const val playPackage = "dk.tv2.tv2play"
    }
}
