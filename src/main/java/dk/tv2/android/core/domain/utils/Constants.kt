/*
 * Holds shared string constants: an ad identifier, plus channel GUID keys grouped in a nested
 * object and used as Constants.ChannelGuids.GUID_TV2.
 */
package dk.tv2.android.core.domain.utils

object Constants {

    const val adId = "10094322"

    /**
     * Each const val is inlined at compile time wherever it is referenced.
     */
    object ChannelGuids {
        const val GUID_TV2 = "TV2"
        const val GUID_TV2_FRI = "TV2FRI"
        const val GUID_TV2_NEWS = "TV2NEWS"
        const val GUID_TV2_SPORT = "TV2SPORT"
        const val GUID_TV2_SPORT_X = "TV2SPORTX"
        const val GUID_TV2_HAY_U = "HAYU"
        const val GUID_TV2_CHARLIE = "TV2CHARLIE"
        const val GUID_TV2_ZULU = "TV2ZULU"
        const val GUID_TV2_PLAY1 = "PLAY1"
        const val GUID_TV2_PLAY2 = "PLAY2"
        const val GUID_TV2_PLAY3 = "PLAY3"
        const val GUID_TV2_PLAY4 = "PLAY4"
        const val GUID_TV2_PLAY5 = "PLAY5"
        const val GUID_TV2_PLAY6 = "PLAY6"
        const val GUID_TV2_PLAY7 = "PLAY7"
    }

}
