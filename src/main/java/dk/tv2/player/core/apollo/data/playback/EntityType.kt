/*
 * Lists entity kinds; Gson reads and writes each constant under its JSON name.
 */
package dk.tv2.player.core.apollo.data.playback

import com.google.gson.annotations.SerializedName

enum class EntityType {
    @SerializedName("movie")
    MOVIE,

    @SerializedName("episode")
    EPISODE,

    @SerializedName("series")
    SERIES,

    /**
     * JSON uses camelCase here, not the underscore form.
     */
    @SerializedName("sportingEvent")
    SPORTING_EVENT,

    @SerializedName("station")
    STATION
}
