/*
 * Groups a program with its preroll ads and widens one start–stop span to cover them all.
 */
package dk.tv2.player.core.apollo.data

/**
 * Start and stop passed in are always overwritten by init.
 */
data class DetailedAdobeTracking(var start: Long = 0,
                                 var stop: Long = 0,
                                 val program: DetailedAdobe,
                                 val prerolls: List<DetailedAdobe>) {

    init {
        // The time span always covers the program and all of its prerolls
        start = program.start
        stop = program.stop
        // E.g. program 100–200 with prerolls 40–100 and 90–110 gives start 40, stop 200.
        prerolls.forEach {
            start = Math.min(it.start, start)
            stop = Math.max(it.stop, stop)
        }
    }

    override fun toString(): String {
        val prerollsString = prerolls.joinToString(" ") { it.toString() }

        return """
PROGRAM: $program
PREROLLS: $prerollsString
"""
    }
}
