/*
 * Holds channel identifier strings as compile-time constants, so callers can compare against them
 * or use them in when branches and annotations. Each value is a distinct uppercase string.
 */
package dk.tv2.player.mobile.utils

object Channels {
    const val GUID_TV2 = "TV2"
    const val GUID_TV2_NEWS = "TV2NEWS"
    const val GUID_TV2_ZULU = "TV2ZULU"
    const val GUID_TV2_SPORT = "TV2SPORT"
    const val GUID_TV2_SPORT_X = "TV2SPORTX"
    const val GUID_TV2_CHARLIE = "TV2CHARLIE"
    const val GUID_TV2_FRI = "TV2FRI"
    const val GUID_TV2_HAY_U = "HAYU"
    const val GUID_TV2_OIII = "OIII"
    const val GUID_TV2_PLAY1 = "PLAY1"
    const val GUID_TV2_PLAY2 = "PLAY2"
    const val GUID_TV2_PLAY3 = "PLAY3"
    const val GUID_TV2_PLAY4 = "PLAY4"
}
