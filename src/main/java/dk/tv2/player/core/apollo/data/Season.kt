/*
 * Season id, title and number; EMPTY uses blank strings and zero.
 */
package dk.tv2.player.core.apollo.data

data class Season(
    val id: String,
    val title: String,
    val seasonNumber: Int
) {
    companion object {
        val EMPTY = Season("", "", 0)
    }
}
