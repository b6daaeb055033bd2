/*
 * Holds one Nielsen tracking object with its ad flag, a millisecond time span and a blank
 * sentinel.
 */
package dk.tv2.player.core.apollo.data

import java.util.Date

data class DetailedNielsen(val trackingObject: String, val ad: Boolean, val start: Long, val stop: Long) {
    /**
     * Equality is structural, so any blank, non-ad instance with zero times is empty.
     */
    fun isEmpty(): Boolean = this == EMPTY

    override fun toString(): String {
        val startDate = Date(start)
        val stopDate = Date(stop)
        return """{trackingObject = $trackingObject, ad = $ad, start = $startDate, stop = $stopDate }"""
    }

    companion object {
        private val EMPTY: DetailedNielsen = DetailedNielsen("",
                false,
                0,
                0)

        fun empty(): DetailedNielsen = EMPTY
    }
}
