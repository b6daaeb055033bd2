/*
 * Stores one string id in the given SharedPreferences under a fixed key; get returns null until
 * set is called, and again after clear.
 */
package dk.tv2.player.adobe.heartbeat.storage

import android.content.SharedPreferences

class UserIdStorage(private val prefs: SharedPreferences) {

    fun get(): String? {
        return prefs.getString(KEY, null)
    }

    fun set(id: String) {
        prefs.edit().putString(KEY, id).apply()
    }

    fun clear() {
        prefs.edit().putString(KEY, null).apply()
    }

    companion object {
        private const val KEY = "heartbeats.id"
    }
}
