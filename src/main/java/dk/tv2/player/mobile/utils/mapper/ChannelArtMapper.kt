package dk.tv2.player.mobile.utils.mapper

import dk.tv2.player.mobile.R

@Deprecated("Will be removed in later versions")
object ChannelArtMapper {

    /**
     * @param guid identifier of the channel
     * @return drawableRes for the channel with the given guid, or the play logo if it is unknown
     */
    fun getChannelArtResourceId(guid: String): Int {
        // Matching is exact and case-sensitive. PLAY1 shares the OIII logo. Any other guid,
        // including an empty one, falls back to the play logo.
        return when (guid) {
            "TV2FRI" -> R.drawable.ic_logo_small_fri
            "TV2CHARLIE" -> R.drawable.ic_logo_small_charlie
            "TV2NEWS" -> R.drawable.ic_logo_small_news
            "TV2ZULU" -> R.drawable.ic_logo_small_zulu
            "TV2" -> R.drawable.ic_logo_small_tv2
            "HAYU" -> R.drawable.ic_logo_small_hayu_white
            "OIII" -> R.drawable.ic_logo_small_oiii
            "PLAY1" -> R.drawable.ic_logo_small_oiii
            "PLAY2" -> R.drawable.ic_logo_small_comedy
            "PLAY3" -> R.drawable.ic_logo_small_play3
            "TV2SPORT" -> R.drawable.ic_logo_small_sport
            "TV2SPORTX" -> R.drawable.ic_logo_small_sportx
            else -> {
                R.drawable.ic_logo_play
            }
        }
    }
}
