/*
 * One guide program on a channel; only stop is mutable.
 */
package dk.tv2.nyhedscenter.tvguide.entity

class EpgEvent (
        val id : String,
        val channel: String,
        val title: String,
        val start : Long,
        var stop : Long,
        val isLive : Boolean
)
