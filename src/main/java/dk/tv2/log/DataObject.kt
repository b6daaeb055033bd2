/*
 * Immutable record pairing a Long time with session and data strings, compared by value.
 */
package dk.tv2.log

data class DataObject(
    val time: Long,
    val session: String,
    val data: String
)
