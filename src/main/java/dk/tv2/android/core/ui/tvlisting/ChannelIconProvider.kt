/*
 * Maps a channel guid to the drawable id of its logo, with a generic listing logo as the fallback.
 */
package dk.tv2.android.core.ui.tvlisting

import dk.tv2.android.core.ui.R

object ChannelIconProvider {

    fun getChannelIconId(guid: String): Int {
        // Matching is exact and case-sensitive, so "tv2" or any unlisted guid, including an empty
        // one, gets the fallback logo.
        return when (guid) {
            "TV2" -> R.drawable.ic_logo_tv2
            "TV2SPORT" -> R.drawable.ic_logo_sport
            "TV2SPORTX" -> R.drawable.ic_logo_sportx
            "TV2ZULU" -> R.drawable.ic_logo_zulu
            "play1" -> R.drawable.ic_logo_small_play1
            "play2" -> R.drawable.ic_logo_small_play2
            "play3" -> R.drawable.ic_logo_small_play3
            "play4" -> R.drawable.ic_logo_small_play4
            "play5" -> R.drawable.ic_logo_small_play5
            "play6" -> R.drawable.ic_logo_small_play6
            "play7" -> R.drawable.ic_logo_small_play7
            else -> R.drawable.ic_logo_play_listing
        }
    }
}
