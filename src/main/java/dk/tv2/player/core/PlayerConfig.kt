/*
 * Immutable player settings with defaults: Play platform, ads enabled, debug off, empty app
 * version and a skip duration of 15_000.
 */
package dk.tv2.player.core

import androidx.annotation.ColorInt

data class PlayerConfig(
    val appVersion: String = "",
    val isDebug: Boolean = false,
    val platform: Platform = Platform.Play,
    val isAdsEnabled: Boolean = DEFAULT_IS_ADS_ENABLED,
    @ColorInt
    val accentColor: Int = DEFAULT_ACCENT_COLOR,
    @ColorInt
    val adColor: Int = DEFAULT_AD_COLOR,
    val playbackSkipDuration: Long = DEFAULT_PLAYER_SKIP_DURATION,

    ) {
    companion object {
        private const val DEFAULT_IS_ADS_ENABLED = true
        private const val DEFAULT_PLAYER_SKIP_DURATION = 15_000L
        /**
         * The hex literals exceed Int.MAX_VALUE and so are Longs; toInt() keeps the low 32 bits,
         * giving the negative Int form of each ARGB colour.
         */
        private const val DEFAULT_ACCENT_COLOR = 0xFF1AACD6.toInt()
        private const val DEFAULT_AD_COLOR = 0xFFF2C50E.toInt()
    }
}
