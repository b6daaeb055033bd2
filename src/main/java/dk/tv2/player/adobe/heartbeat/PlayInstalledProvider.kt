package dk.tv2.player.adobe.heartbeat

import android.content.Context

/**
 * Checks if tv2play app is installed on the device, not in the player app.
 */
class PlayInstalledProvider(val context: Context) {
    fun isPlayInstalled(): Boolean {
        val packageManager = context.packageManager
        // A null package manager or a missing launch intent both yield false.
        val intent = packageManager?.getLaunchIntentForPackage(playPackage)
        return intent != null
    }

    companion object {
        private const val playPackage = "dk.tv2.tv2play"
    }
}
