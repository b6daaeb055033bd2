/*
 * Wraps an optional video id. empty() returns one shared Video whose id is an empty string, not
 * null.
 */
package dk.tv2.android.core.domain.entity

class Video(val videoId: String? = null) {
    companion object {
        private val EMPTY = Video("")

        fun empty(): Video =
                EMPTY
    }
}
