/*
 * Pairs a position with a duration; EMPTY sets both to zero.
 */
package dk.tv2.player.core.apollo.data

data class Progress(val position: Int, val duration: Int) {
    companion object {
        val EMPTY = Progress(position = 0, duration = 0)
    }
}
