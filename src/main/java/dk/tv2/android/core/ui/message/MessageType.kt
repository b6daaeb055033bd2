/*
 * Selects which ServiceMessage class MessageFactory builds for a config.
 */
package dk.tv2.android.core.ui.message

enum class MessageType {
    BIG,
    SMALL,
    NOCONNECTION
}
