/*
 * Ad vendors keyed by string id; Dai ads bypass the IMA controller.
 */
package dk.tv2.player.core.stream.ad

enum class Vendor(val id: String) {
    Dai("dfp-dai"),
    Unknown("unknown")
}
