// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core, UAirship API of SDK <= 19), not served by
// the registry: UAirship,
// the taken-off SDK instance. Keeps the channel's tags and the user-notification switch in the app's preferences;
// there is no push service here, so no push token.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor(application: Application) {
    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val channel = AirshipChannel(preferences)
    val pushManager = PushManager(preferences)

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private const val PREFERENCES = "airship_standin"
        private val lock = Object()
        private var instance: UAirship? = null
        private val pending = mutableListOf<OnReadyCallback>()

        /** Takes off once for the application; callbacks waiting in shared(callback) run then, on the main thread. */
        @JvmStatic
        fun takeOff(application: Application) {
            val waiting: List<OnReadyCallback>
            val airship: UAirship
            synchronized(lock) {
                if (instance != null) return
                airship = UAirship(application)
                instance = airship
                waiting = pending.toList()
                pending.clear()
                lock.notifyAll()
            }
            if (waiting.isNotEmpty()) Handler(Looper.getMainLooper()).post { waiting.forEach { it.onAirshipReady(airship) } }
        }

        /** The instance; like the SDK, waits until take-off. */
        @JvmStatic
        fun shared(): UAirship = synchronized(lock) {
            while (instance == null) lock.wait()
            instance!!
        }

        /** Runs the callback once the SDK has taken off (at once, on the main thread, if it already has). */
        @JvmStatic
        fun shared(callback: OnReadyCallback) {
            val airship = synchronized(lock) {
                instance ?: run {
                    pending += callback
                    return
                }
            }
            Handler(Looper.getMainLooper()).post { callback.onAirshipReady(airship) }
        }
    }
}
