package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * What a live-blog revision event does to its post.
 */
enum class LiveblogRevisionEventType(val value: String) {
    ADD("add"),
    UPDATE("update");

    companion object {
        /**
         * Matched ignoring case; an unknown value gives null.
         */
        fun fromValue(value: String?): LiveblogRevisionEventType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
