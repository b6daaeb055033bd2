/*
 * Reports whether the package named in the companion object can be launched, by asking the package
 * manager for its launch intent; a null package manager also gives false.
 */
package dk.tv2.statisticutil

import android.content.Context

class MarketplaceUtil(val context: Context) {

    companion object {
        private const val playPackage: String = "dk.tv2.tv2play"
    }

    fun isPlayInstalled(): Boolean = context.packageManager?.getLaunchIntentForPackage(playPackage) != null
}
