/*
 * Maps each channel guid carried in content metadata to the display name sent to heartbeat
 * tracking. HeartbeatsConfigurationFactory looks up the entry whose guid equals the metadata's
 * guid and uses its own unknown name when none matches.
 */
package dk.tv2.player.adobe.heartbeat

/**
 * Guids are matched by exact, case-sensitive equality, so a lower-case or padded guid matches no
 * entry.
 */
internal enum class ChannelGuids(val guid: String, val channelName: String) {
    GUID_TV2(guid = "TV2", channelName = "TV 2"),
    GUID_TV2_NEWS(guid = "TV2NEWS", channelName = "TV 2 NEWS"),
    GUID_TV2_ZULU(guid = "TV2ZULU", channelName = "TV 2 ZULU"),
    GUID_TV2_SPORT(guid = "TV2SPORT", channelName = "TV 2 SPORT"),
    GUID_TV2_SPORT_X(guid = "TV2SPORTX", channelName = "TV 2 SPORT X"),
    GUID_TV2_HAY_U(guid = "HAYU", channelName = "HAYU"),
    GUID_TV2_CHARLIE(guid = "TV2CHARLIE", channelName = "TV 2 CHARLIE"),
    GUID_TV2_FRI(guid = "TV2FRI", channelName = "TV 2 FRI"),
    GUID_TV2_PLAY1(guid = "PLAY1", channelName = "PLAY 1"),
    GUID_TV2_PLAY2(guid = "PLAY2", channelName = "PLAY 2"),
    GUID_TV2_PLAY3(guid = "PLAY3", channelName = "PLAY 3"),
    GUID_TV2_PLAY4(guid = "PLAY4", channelName = "PLAY 4"),
    GUID_TV2_NEWS_RADIO(guid = "TV2NEWSRADIO", channelName = "TV 2 NEWS RADIO"),


    // OTHER
    CUSTOM_ARTICLE_GUID(guid = "TV2DK", channelName = "TV2.dk");
}
