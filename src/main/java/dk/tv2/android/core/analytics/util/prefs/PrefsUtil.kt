/*
 * Exposes analytics state stored in a SharedPreferences instance as typed read-write properties.
 * Each getter reads its key and falls back to a default when the key is unset. Each setter writes
 * through edit().apply(), so the new value is visible to later reads at once, while the write to
 * disk happens in the background.
 */
package dk.tv2.android.core.analytics.util.prefs

import android.content.SharedPreferences

class PrefsUtil(private val prefs: SharedPreferences) {
  var sessionCount: Int
    get() = prefs.getInt(KEY_SESSION_COUNT, 0)
    set(value) { prefs.edit().putInt(KEY_SESSION_COUNT, value).apply() }

  var traceId: String
    get() = prefs.getString(KEY_USER_TRACE_ID, "") ?: ""
    set(value) = prefs.edit().putString(KEY_USER_TRACE_ID, value).apply()

  /**
   * True only for the exact stored string "logged in". An unset or blank status becomes "not
   * logged in" and so yields false.
   */
  fun isLoggedIn() = logInStatus == "logged in"

  // A blank stored status counts as "not logged in"
  var logInStatus: String
    get() = prefs.getString(KEY_USER_LOGIN_STATUS, "not logged in")?.ifBlank { "not logged in" } ?: ""
    set(value) = prefs.edit().putString(KEY_USER_LOGIN_STATUS, value).apply()

  /**
   * Reads true until something stores false.
   */
  var isFirstLaunch: Boolean
    get() = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
    set(value) = prefs.edit().putBoolean(KEY_FIRST_LAUNCH, value).apply()

  /**
   * Consent counts as not given until it is stored as true.
   */
  var isConsentGiven: Boolean
    get() = prefs.getBoolean(KEY_USER_CONSENT, false)
    set(value) = prefs.edit().putBoolean(KEY_USER_CONSENT, value).apply()

  var isDebugAnalytics: Boolean
    get() = prefs.getBoolean(KEY_DEBUG_ANALYTICS, false)
    set(value) = prefs.edit().putBoolean(KEY_DEBUG_ANALYTICS, value).apply()

  companion object {
    private const val KEY_SESSION_COUNT = "keySessionCount"
    private const val KEY_USER_TRACE_ID = "keyUserTraceId"
    private const val KEY_USER_LOGIN_STATUS = "keyUserLoginStatus"
    private const val KEY_FIRST_LAUNCH = "keyFirstLaunch"
    private const val KEY_USER_CONSENT = "keyUserConsentStatus"
    private const val KEY_DEBUG_ANALYTICS = "keyDebugAnalytics"
  }
}
