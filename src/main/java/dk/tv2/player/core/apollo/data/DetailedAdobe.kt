/*
 * Describes one Adobe-tracked item, either a program or an ad, with its time span in epoch
 * milliseconds and a blank sentinel for emptiness checks.
 */
package dk.tv2.player.core.apollo.data

import java.util.Date

data class DetailedAdobe(val id: String?,
                         val title: String,
                         val duration: Long,
                         val station: String,
                         val type: String,
                         val ad: Boolean,
                         val start: Long,
                         val stop: Long,
                         val adPosition: Long = 0) {
    /**
     * Data-class equality compares every field, so any instance with the same blank values counts
     * as empty, not only the shared one.
     */
    fun isEmpty(): Boolean = this == EMPTY

    /**
     * Start and stop are printed as Dates, so logs show wall-clock times instead of raw
     * milliseconds.
     */
    override fun toString(): String {
        val startDate = Date(start)
        val stopDate = Date(stop)

        return """
{
id = $id
title = $title
duration = $duration
station = $station
type = $type
ad = $ad
start = $startDate
stop = $stopDate
adPosition = $adPosition }
"""
    }

    companion object {
        private val EMPTY: DetailedAdobe = DetailedAdobe("", "",
                0,
                "",
                "", false,
                0, 0, 0)

        fun empty(): DetailedAdobe = EMPTY
    }
}
