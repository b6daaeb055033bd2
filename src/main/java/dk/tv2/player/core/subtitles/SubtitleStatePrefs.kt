/*
 * Subtitle on/off state saved as a boolean in the app's private shared preferences, so the choice
 * outlives the process; it reads as off until setEnabled has been called once.
 */
package dk.tv2.player.core.subtitles

import android.content.Context
import android.content.SharedPreferences

class SubtitleStatePrefs(
    context: Context
) : SubtitlesState {

    companion object {
        private const val KEY = "subtitles.state"
        private const val DEFAULT_STATE = false
    }

    private val prefs: SharedPreferences = context
        .getSharedPreferences("dk.tv2.player.core", Context.MODE_PRIVATE)

    override fun isEnabled(): Boolean = prefs.getBoolean(KEY, DEFAULT_STATE)

    override fun setEnabled() = prefs.edit().putBoolean(KEY, true).apply()

    override fun setDisabled() = prefs.edit().putBoolean(KEY, false).apply()
}
