package dk.tv2.nyhedscenter.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes app settings in SharedPrefs
 */
class PrefsUtils(private val context: Context) {

    companion object {
        const val PREFERENCE_FILE_KEY = "dk.tv2.nyhedscenter.PREFERENCE_FILE_KEY"
    }

    /**
     * The file name must stay fixed; MODE_PRIVATE keeps the file to this app.
     */
    val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)

    /**
     * Changing a key string makes earlier saved values unreadable, so they fall back to defaults.
     */
    private val KEY_SHOWN_EVENTS = "key_shown_events"
    private val KEY_BADGING = "key_badging"
    private val KEY_ONBOARDING_MESSAGE_SHOWN = "onboarding_message_shown"
    private val KEY_SERVICE_MESSAGE_CLOSED = "key_service_message_closed"
    private val KEY_ONBOARDING_SHOWN = "onboarding_shown"

    var badgingAllowed: Boolean
        /**
         * @return true if the user has allowed badges; defaults to true
         */
        get() = sharedPrefs.getBoolean(KEY_BADGING, true)
        /**
         * Writes the value to SharedPrefs, true if badging is allowed
         */
        set(badgingAllowed) {
            // apply() saves in the background; a read right after it already sees the new value.
            sharedPrefs.edit().putBoolean(KEY_BADGING, badgingAllowed).apply()
        }

    /**
     * @return true if the onboarding message has been shown.
     */
    fun isOnBoardingMessageShown(): Boolean {
        return sharedPrefs.getBoolean(KEY_ONBOARDING_MESSAGE_SHOWN, false)
    }

    /**
     * Marks the onboarding message as shown in SharedPrefs.
     */
    fun setOnboardingMessageShown() {
        // Only ever set to true here; nothing in this class clears it.
        sharedPrefs.edit().putBoolean(KEY_ONBOARDING_MESSAGE_SHOWN, true).apply()
    }

    /**
     * @return true if the service message has been closed
     */
    fun wasServiceMessageClosed(): Boolean {
        return sharedPrefs.getBoolean(KEY_SERVICE_MESSAGE_CLOSED, false)
    }

    /**
     * Marks the service message as closed in SharedPrefs.
     */
    fun setServiceMessageClosed() {
        sharedPrefs.edit().putBoolean(KEY_SERVICE_MESSAGE_CLOSED, true).apply()
    }
}
