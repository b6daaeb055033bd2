/*
 * Holds a channel's guid, title and station, with a blank EMPTY placeholder.
 */
package dk.tv2.player.core.apollo.data

data class Channel(val guid: String, val title: String, val station: Entity.Station) {

    companion object {
        val EMPTY = Channel("", "", Entity.Station.EMPTY)
    }
}
