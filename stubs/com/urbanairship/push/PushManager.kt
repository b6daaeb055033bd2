// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core, UAirship API of SDK <= 19), not served by
// the registry: PushManager.
// Keeps the user-notification switch in the app's preferences; with no push service here the push token stays null.
package com.urbanairship.push

import android.content.SharedPreferences

class PushManager internal constructor(private val preferences: SharedPreferences) {
    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, value).apply()
        }

    val pushToken: String?
        get() = null

    private companion object {
        const val KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled"
    }
}
