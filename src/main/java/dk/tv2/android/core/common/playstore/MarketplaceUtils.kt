package dk.tv2.android.core.common.playstore

import android.content.pm.PackageManager

/**
 * Tells whether another app is installed, by whether it has a launch intent.
 */
class MarketplaceUtils(private val packageManager: PackageManager) {

    fun isAppInstalled(packageName: String): Boolean =
        packageManager.getLaunchIntentForPackage(packageName) != null
}
