// Stand-in for Bugsnag Android (com.bugsnag:bugsnag-android), not served by the registry: Bugsnag.
// Records the errors the app reports (in memory and in the log, with the starting context's package); sends nothing.
package com.bugsnag.android

import android.content.Context
import android.util.Log

object Bugsnag {
    private const val TAG = "Bugsnag"
    private val errors = mutableListOf<Throwable>()

    @Volatile
    private var packageName: String? = null

    /** The errors reported so far, oldest first. */
    val notifiedErrors: List<Throwable>
        get() = synchronized(errors) { errors.toList() }

    @JvmStatic
    fun start(androidContext: Context) {
        packageName = androidContext.packageName
    }

    @JvmStatic
    fun notify(exception: Throwable) {
        if (packageName == null) {
            Log.w(TAG, "You must call Bugsnag.start before any other Bugsnag methods")
            return
        }
        synchronized(errors) { errors += exception }
        Log.w(TAG, "[$packageName] handled error reported", exception)
    }
}
