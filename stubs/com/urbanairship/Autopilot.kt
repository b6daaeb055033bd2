// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core, UAirship API of SDK <= 19), not served by
// the registry: Autopilot,
// which takes the SDK off when the application starts.
package com.urbanairship

import android.app.Application

object Autopilot {
    @JvmStatic
    fun automaticTakeOff(application: Application) = UAirship.takeOff(application)
}
