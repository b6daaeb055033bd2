/*
 * Maps a channel identifier string to the drawable resource id of that channel's small logo, so
 * callers can show channel art from an id alone.
 */
package dk.tv2.android.core.ui.util.mapper

import dk.tv2.android.core.ui.R

object ChannelArtMapper {
    fun getChannelArtResourceId(guid: String): Int {
        // Matching is exact and case-sensitive, so "tv2news", an empty string or any unlisted id
        // falls through to the generic listing logo.
        return when(guid) {
            "TV2FRI" -> R.drawable.ic_logo_small_fri
            "TV2CHARLIE" -> R.drawable.ic_logo_small_charlie
            "TV2NEWS" -> R.drawable.ic_logo_small_news
            "TV2ZULU" -> R.drawable.ic_logo_small_zulu
            "TV2" -> R.drawable.ic_logo_small_tv2
            "HAYU" -> R.drawable.ic_logo_small_hayu_white
            "TV2SPORT" -> R.drawable.ic_logo_small_sport
            "TV2SPORTX" -> R.drawable.ic_logo_small_sportx
            "PLAY1" -> R.drawable.ic_logo_small_play1
            "PLAY2" -> R.drawable.ic_logo_small_play2
            "PLAY3" -> R.drawable.ic_logo_small_play3
            "PLAY4" -> R.drawable.ic_logo_small_play4
            "PLAY5" -> R.drawable.ic_logo_small_play5
            "PLAY6" -> R.drawable.ic_logo_small_play6
            "PLAY7" -> R.drawable.ic_logo_small_play7
            else -> R.drawable.ic_logo_play_listing
        }
    }
}
