/*
 * Names the backend a Meta came from; Unknown is the default.
 */
package dk.tv2.player.core.meta

enum class Provider {
    Ovp,
    Mpx,
    Unknown,
}
