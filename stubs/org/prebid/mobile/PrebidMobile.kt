// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: PrebidMobile.
// Keeps the account id, host and log level; initialisation needs no server here and reports SUCCEEDED.
package org.prebid.mobile

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.prebid.mobile.api.data.InitializationStatus

object PrebidMobile {
    enum class LogLevel { NONE, DEBUG, WARN, ERROR }

    @Volatile
    var logLevel: LogLevel = LogLevel.NONE
        private set

    @Volatile
    var prebidServerAccountId: String = ""
        private set

    @Volatile
    var prebidServerHost: String? = null
        private set

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    @JvmStatic
    fun setPrebidServerAccountId(accountId: String?) {
        prebidServerAccountId = accountId.orEmpty()
    }

    @JvmStatic
    fun initializeSdk(context: Context, prebidServerUrl: String?, listener: SdkInitializationListener?) {
        prebidServerHost = prebidServerUrl
        Handler(Looper.getMainLooper()).post { listener?.onInitializationComplete(InitializationStatus.SUCCEEDED) }
    }
}

fun interface SdkInitializationListener {
    fun onInitializationComplete(status: InitializationStatus)
}
